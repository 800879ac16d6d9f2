// Stands in for AutoSize (me.jessyan.autosize.AutoSize), which is not served: a small working
// replacement that rescales the screen density so the screen is a given number of dp wide (or high).
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        // Screen size comes from the activity's current display metrics. The font scale is carried
        // over as the existing scaledDensity-to-density ratio. The library reads both from its
        // AutoSizeConfig instead.
        int screenSize = isBaseOnWidth ? activityMetrics.widthPixels : activityMetrics.heightPixels;
        float targetDensity = screenSize / sizeInDp;
        float targetScaledDensity = targetDensity * (activityMetrics.scaledDensity / activityMetrics.density);
        int targetDensityDpi = (int) (targetDensity * 160);
        setDensity(activityMetrics, targetDensity, targetDensityDpi, targetScaledDensity);
        setDensity(activity.getApplication().getResources().getDisplayMetrics(), targetDensity, targetDensityDpi, targetScaledDensity);
    }

    private static void setDensity(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
