// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: the single media
// "player" behind all player views. It decodes nothing: it keeps the play/pause state and a
// position clock (ms) that runs while playing and moves on seekTo, and it knows which player view
// is current (listener) and, while one is fullscreen, the normal view behind it (lastListener).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer listener;
    private GSYBaseVideoPlayer lastListener;
    private boolean playing;
    private long position;
    private long clockStart;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops playback and puts the current player view back to its normal state. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer current = INSTANCE.listener;
        INSTANCE.listener = null;
        INSTANCE.playing = false;
        INSTANCE.position = 0;
        if (current != null) current.onCompletion();
    }

    /** Leaves fullscreen if a player of this activity is in it; returns whether one was. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID) == null || INSTANCE.lastListener == null) {
            return false;
        }
        INSTANCE.lastListener.onBackFullscreen();
        return true;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public GSYBaseVideoPlayer lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYBaseVideoPlayer lastListener) {
        this.lastListener = lastListener;
    }

    /** No sound is played, so there is nothing to mute. */
    public void setNeedMute(boolean needMute) {
    }

    public void start() {
        if (playing) return;
        clockStart = SystemClock.elapsedRealtime();
        playing = true;
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
    }

    /**
     * Any time is taken as is, with no bound to a media length, and takes effect at once; a real
     * player clamps to the length and reports the finished seek later.
     */
    public void seekTo(long time) {
        position = time;
        clockStart = SystemClock.elapsedRealtime();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.elapsedRealtime() - clockStart : position;
    }

    /** Nothing is decoded, so the length of the media is unknown: 0. */
    public long getDuration() {
        return 0;
    }
}
