/*
 * View helpers for activities: building a small rounded tip label, wiring a drawer toggle to a
 * toolbar, installing a toolbar as the action bar, and fetching drawables. Each method works only
 * on the objects it is given and keeps no state.
 */
package com.solnelia.lovenote.dialog.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;

public class ViewUtils {

    public static View createTipTextView(Context context, String show) {
        // Returns null for a null context or empty text, so callers must check the result before
        // adding the view.
        if (context == null || StringUtils.isEmpty(show)) {
            LogUtils.d(ViewUtils.class, "getWrapTextView", "context == null || show == null");
            return null;
        }
        // Sizes are given in dp and converted to pixels: a 7dp end margin, 5dp horizontal and 2dp
        // vertical padding, inside wrap-content FrameLayout params.
        int marginEnd = ConvertUtils.dp2px(7);
        int padding5 = ConvertUtils.dp2px(5);
        int padding2 = ConvertUtils.dp2px(2);
        FrameLayout.LayoutParams newFrameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newFrameParams.setMarginEnd(marginEnd);
        TextView tv = new TextView(context);
        tv.setLayoutParams(newFrameParams);
        tv.setBackgroundResource(R.drawable.shape_solid_primary_rs);
        tv.setPadding(padding5, padding2, padding5, padding2);
        tv.setGravity(Gravity.CENTER);
        // setTextAppearance(int) exists only from API 23; older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextAppearance(R.style.FontWhiteSmall);
        } else {
            tv.setTextAppearance(context, R.style.FontWhiteSmall);
        }
        tv.setText(show);
        return tv;
    }

    /**
     * 设定侧滑菜单
     */
    public static void setupDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState sets the toolbar icon to match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * 设定toolbar
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar tb, String title, boolean canBack) {
        if (activity == null || tb == null) {
            return;
        }
        tb.setTitle(title);
        activity.setSupportActionBar(tb);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // title must be non-null here because trim is called on it; the title is shown only if
            // it has non-whitespace characters.
            actionBar.setDisplayShowTitleEnabled(!title.trim().isEmpty());
            actionBar.setDisplayHomeAsUpEnabled(canBack);
            actionBar.setHomeButtonEnabled(canBack);
            actionBar.setDisplayShowHomeEnabled(canBack);
        }
        if (canBack) {
            // With canBack the navigation icon finishes the activity; otherwise the title gets a
            // start margin of 50, given in pixels rather than dp.
            tb.setNavigationOnClickListener(view -> activity.finish());
        } else {
            tb.setTitleMarginStart(50);
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        // ContextCompat picks the right drawable lookup for the running API level.
        return ContextCompat.getDrawable(context, resId);
    }

}
