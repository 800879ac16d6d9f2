/*
 * Writes debug-level messages to Logcat under one fixed tag.
 */
package com.solnelia.lovenote.core;

import android.util.Log;

/**
 * 简单日志，统一 tag
 */
public class LogUtil {

    private static final String TAG = "lovenote";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

}
