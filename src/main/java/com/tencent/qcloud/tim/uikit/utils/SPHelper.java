/*
 * Reads two stored avatar strings through the SPUtils cache. Each one lives in its own preferences
 * file, whose name matches its key. A value that was never stored comes back as an empty string.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

    private static final String IM_LEFT_AVATAR = "IM_LEFT_AVATAR";

    public static String getLeftAvatar(Context context) {
        // The same constant names both the preferences file and the entry inside it.
        SharedPreferences sp = SPUtils.getSharedPreferences(IM_LEFT_AVATAR, context);
        return sp.getString(IM_LEFT_AVATAR, "");
    }

    private static final String IM_RIGHT_AVATAR = "IM_RIGHT_AVATAR";

    public static String getRightAvatar(Context context) {
        SharedPreferences sp = SPUtils.getSharedPreferences(IM_RIGHT_AVATAR, context);
        return sp.getString(IM_RIGHT_AVATAR, "");
    }
}
