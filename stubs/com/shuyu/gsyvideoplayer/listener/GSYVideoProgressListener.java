// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: told the playback
// position (ms) about once a second while playing.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
