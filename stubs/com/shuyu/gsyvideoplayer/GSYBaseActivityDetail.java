// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: an activity with a
// player on its page. It pauses and resumes the player with the activity, releases it on destroy,
// and its fullscreen button shows the player fullscreen. The library names its abstract members
// getGSYVideoPlayer, getGSYVideoOptionBuilder, getDetailOrientationRotateAuto and clickForFullScreen;
// the stand-in gives them the names the app's subclasses implement.
package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity implements VideoAllCallBack {

    protected boolean isPlay;
    protected boolean isPause;
    protected OrientationUtils orientationUtils;

    public abstract T getVideoPlayer();

    public abstract GSYVideoOptionBuilder getVideoOptionBuilder();

    /** Whether the screen may turn with the device while playing. */
    public abstract boolean isRotateEnabled();

    /** Called after the fullscreen button put the player fullscreen. */
    public abstract void showBackButton();

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getVideoPlayer());
        orientationUtils.setEnable(false);
        if (getVideoPlayer().getFullscreenButton() != null) {
            getVideoPlayer().getFullscreenButton().setOnClickListener(v -> showFull());
        }
    }

    /**
     * The library first turns the screen to landscape through OrientationUtils and asks the
     * subclass whether to hide the bars; here nothing turns, and startWindowFullscreen ignores the
     * two true flags.
     */
    public void showFull() {
        getVideoPlayer().startWindowFullscreen(this, true, true);
        showBackButton();
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getVideoPlayer().getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getVideoPlayer().getCurrentPlayer().onVideoResume();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay) {
            getVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Only isPlay is set; the library also enables OrientationUtils here when rotation is allowed.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        isPlay = true;
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }
}
