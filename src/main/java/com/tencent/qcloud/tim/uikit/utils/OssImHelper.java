/*
 * A static helper that maps an avatar value to a URL string and keeps no state.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

public class OssImHelper {
    /**
     * Always returns an empty string.
     */
    public static String getUrl(String avatar) {
        if(TextUtils.isEmpty(avatar)){
        }
        return "";
    }
}
