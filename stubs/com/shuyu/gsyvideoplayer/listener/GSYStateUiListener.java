// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: told each new player
// state (0 normal, 1 preparing, 2 playing, 5 paused, 6 completed, 7 error).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
