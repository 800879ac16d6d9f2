// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: the player's
// callbacks for preparing and for taps on the start button and the seek bar.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);
}
