// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: told when the screen
// lock of the player is toggled.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
