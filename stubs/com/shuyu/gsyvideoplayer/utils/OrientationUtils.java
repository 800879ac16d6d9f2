// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: the helper that turns
// the screen with the device. The stand-in has no orientation sensor, so it never turns the screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
    }

    public void setIsPause(boolean isPause) {
    }

    /** Returns the delay (ms) before the player may go back to normal: 0, nothing was turned. */
    public int backToProtVideo() {
        return 0;
    }

    public void releaseListener() {
    }
}
