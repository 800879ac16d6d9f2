// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: a player view that
// can leave fullscreen.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves fullscreen; returns whether the player was in it. */
    public boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }
}
