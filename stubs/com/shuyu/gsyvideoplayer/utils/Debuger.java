// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: the player's log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    /**
     * Always logs here; the library logs only after Debuger.enable() is called.
     */
    public static void printfLog(String log) {
        Log.i(TAG, log);
    }

    public static void printfWarning(String log) {
        Log.w(TAG, log);
    }
}
