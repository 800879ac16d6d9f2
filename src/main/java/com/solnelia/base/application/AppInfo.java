/*
 * Reads a named application-level meta-data value from this app's own manifest entry and returns
 * it as a string.
 */
package com.solnelia.base.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class AppInfo {

    /**
     * Returns the meta-data value of that name as a string, or "" when it is not declared.
     */
    public static String getValue(Context context, String name) {
        try {
            // GET_META_DATA is needed; without it the returned ApplicationInfo has no metaData
            // bundle.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(name) == null) return "";
            // Non-string values are converted with String.valueOf, e.g. an integer meta-data value
            // of 5 becomes "5".
            return String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
