/*
 * Picks the theme from the style name stored under "theme" in the preferences SPUtils returns, and
 * resolves colors from theme attributes. Attributes are looked up by name in the app's own
 * package, so they must be declared in, or merged into, the app's resources.
 */
package com.solnelia.base.view;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.solnelia.base.application.AppBase;
import com.tencent.qcloud.tim.uikit.utils.SPUtils;

/**
 * 主题：所选主题的 style 名保存在默认偏好的 "theme" 下（未选时为 AppTheme），颜色取自当前主题的属性
 */
public class ThemeUtils {

    public static final String KEY_THEME = "theme";
    private static final String DEFAULT_THEME = "AppTheme";

    public static int getTheme() {
        Context context = AppBase.getContext();
        // Falls back to "AppTheme" when nothing has been stored under this key.
        String name = SPUtils.getSharedPreferences("", context).getString(KEY_THEME, DEFAULT_THEME);
        // getIdentifier gives 0 when no style of that name exists, so callers get 0 for an unknown
        // name.
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    private static int resolveAttrRes(Context context, String attrName) {
        // Attribute ids come from the app package, not android, so "colorPrimary" means the
        // app-level attribute.
        int attr = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        TypedValue value = new TypedValue();
        // 0 when the attribute is unknown or not set in the theme; resourceId is also 0 when the
        // theme holds a literal color instead of a color resource.
        if (attr == 0 || !context.getTheme().resolveAttribute(attr, value, true)) return 0;
        return value.resourceId;
    }

    private static int resolveColor(Context context, String attrName) {
        int res = resolveAttrRes(context, attrName);
        // A 0 resource id yields color 0, which is fully transparent black.
        return res == 0 ? 0 : ContextCompat.getColor(context, res);
    }

    /**
     * 主题主色的颜色资源 id
     */
    public static int getThemeColorRes(Context context) {
        return resolveAttrRes(context, "colorPrimary");
    }

    /**
     * 页面背景色的颜色资源 id
     */
    public static int getBackgroundColorRes(Context context) {
        TypedValue value = new TypedValue();
        // The return value is not checked; resourceId stays 0 when the attribute is missing or
        // holds a literal color.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.resourceId;
    }

    public static int getColorPrimary(Context context) {
        return resolveColor(context, "colorPrimary");
    }

    public static int getColorPrimaryDark(Context context) {
        return resolveColor(context, "colorPrimaryDark");
    }

    public static int getColorAccent(Context context) {
        return resolveColor(context, "colorAccent");
    }

    public static int getColorPrimaryLight(Context context) {
        return resolveColor(context, "colorPrimaryLight");
    }

}
