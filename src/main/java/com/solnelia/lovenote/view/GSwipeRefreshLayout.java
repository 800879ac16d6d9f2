/*
 * Swipe-to-refresh container that stops intercepting a gesture once it drifts far enough sideways,
 * so a horizontally scrolling child keeps that gesture. The spinner colors come from the theme.
 * setDrag turns interception off entirely until it is cleared. downX, saved on each down event, is
 * the reference for measuring sideways drift on later moves.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnelia.base.view.ThemeUtils;

public class GSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop; // 最小识别移动距离
    private float downX; // touch down 位置
    /**
     * While true, onInterceptTouchEvent returns false for every event, and the superclass never
     * sees them.
     */
    private boolean drag = false;

    public GSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public GSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int colorDark = ThemeUtils.getColorPrimaryDark(context);
        int colorPrimary = ThemeUtils.getColorPrimary(context);
        int colorAccent = ThemeUtils.getColorAccent(context);
        int colorLight = ThemeUtils.getColorPrimaryLight(context);
        // The spinner cycles through six colors, with the accent and primary colors repeated.
        this.setColorSchemeColors(colorDark, colorPrimary, colorAccent, colorLight, colorAccent, colorPrimary);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float oX = Math.abs(event.getX() - downX);
                // Sideways drift must exceed the system touch slop plus 60 px. With a 24 px slop,
                // a move more than 84 px left or right of the down point is no longer intercepted.
                if (oX > mTouchSlop+60) {
                    return false;
                } // ViewPager横向滑动
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        // Because && short-circuits, setting drag also skips the superclass call, so its refresh
        // logic sees none of these events.
        return !drag && super.onInterceptTouchEvent(event);
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

}
