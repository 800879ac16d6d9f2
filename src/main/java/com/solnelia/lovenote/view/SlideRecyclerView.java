/*
 * A RecyclerView in which a row can be dragged left to reveal the menu views placed after its
 * first child. onInterceptTouchEvent records the down point and the touched row, then claims the
 * gesture once horizontal movement passes the touch slop and outweighs vertical movement.
 * onTouchEvent then scrolls that row, clamped to its menu width, and snaps it open or closed on
 * release. openedItem remembers the single open row.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑显示菜单的列表：每项为一个 ViewGroup，第一个子控件为内容，其后为菜单；
 * 左滑超过菜单一半时展开，否则收起；同时只展开一项
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private boolean slideEnabled = true;
    private ViewGroup touchedItem;
    private ViewGroup openedItem;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideEnabled(boolean enabled) {
        this.slideEnabled = enabled;
        if (!enabled) closeAll();
    }

    public void closeAll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
        openedItem = null;
    }

    private int menuWidth(ViewGroup item) {
        int width = 0;
        // Counting starts at index 1 because child 0 is the content. For example, two 80 px
        // buttons give 160. These are laid-out widths, so before layout the result is 0.
        for (int i = 1; i < item.getChildCount(); i++) width += item.getChildAt(i).getWidth();
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!slideEnabled) return super.onInterceptTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                touchedItem = child instanceof ViewGroup ? (ViewGroup) child : null;
                // Touching another row or empty space closes all rows. Touching the open row keeps
                // it open so it can be dragged shut.
                if (openedItem != null && openedItem != touchedItem) closeAll();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // For example, with a slop of 24, dx=-30 and dy=10 starts a slide, while dx=-30
                // and dy=40 leaves the gesture to list scrolling.
                if (touchedItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    // Returning true takes over the rest of the gesture. The row's children get a
                    // cancel, and later events arrive in onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchedItem == null) return super.onTouchEvent(e);
        int max = menuWidth(touchedItem);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // lastX minus the current x is the finger's leftward step. Adding it to the offset
                // and clamping to 0..max keeps the content between its start and the full menu
                // width.
                int scroll = (int) (touchedItem.getScrollX() + lastX - e.getX());
                touchedItem.scrollTo(Math.max(0, Math.min(max, scroll)), 0);
                lastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer half: for max 160 the row opens only when the offset is above 80, so
                // exactly 80 closes it.
                boolean open = touchedItem.getScrollX() > max / 2;
                touchedItem.scrollTo(open ? max : 0, 0);
                openedItem = open ? touchedItem : null;
                sliding = false;
                return true;
            default:
                return true;
        }
    }

}
