/*
 * Wraps android.util.Log so every message is tagged with the caller's simple class name and
 * prefixed with the calling method's name.
 */
package com.solnelia.base.common;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志：tag 为类名，内容为 方法名 + 信息
 */
public class LogUtils {

    private static String tag(Class<?> clazz) {
        // A null class falls back to the fixed "LogUtils" tag instead of failing.
        return clazz == null ? "LogUtils" : clazz.getSimpleName();
    }

    public static void d(Class<?> clazz, String method, String msg) {
        Log.d(tag(clazz), method + ": " + msg);
    }

    public static void i(Class<?> clazz, String method, String msg) {
        Log.i(tag(clazz), method + ": " + msg);
    }

    public static void warn(Class<?> clazz, String method, String msg) {
        Log.w(tag(clazz), method + ": " + msg);
    }

    public static void e(Class<?> clazz, String method, String msg) {
        Log.e(tag(clazz), method + ": " + msg);
    }

    public static void e(Class<?> clazz, String method, Throwable e) {
        // The throwable is handed to Log.e, so its stack trace is logged; the method name alone is
        // the message.
        Log.e(tag(clazz), method, e);
    }

    public static String arrayToString(Object[] array) {
        // Arrays.toString gives "null" for a null array.
        return Arrays.toString(array);
    }

}
