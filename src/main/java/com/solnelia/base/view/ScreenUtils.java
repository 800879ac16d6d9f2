/*
 * Reads screen size and status bar height, and rescales an Activity's display metrics to a fixed
 * design width.
 */
package com.solnelia.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * 设计稿宽度（dp）
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the framework dimen by name; when it is not found the height is 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 按设计稿宽度调整本页面的 density，使屏幕宽度为 360dp
     */
    public static void adaptScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale: the old scaledDensity/density ratio is applied to the new
        // density, so it must be read before density is overwritten.
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // Example: widthPixels 1080 gives density 3.0 and densityDpi 480; with a font scale ratio
        // of 1.15, scaledDensity becomes 3.45.
        metrics.densityDpi = (int) (160 * density);
    }

}
