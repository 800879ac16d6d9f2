/*
 * ViewPager whose paging can be switched off. While paging is on, it rewrites the first move event
 * it receives into a cancel followed by a fresh down. With paging off, both interception and its
 * own touch handling return false, so the children handle the gesture. Turning paging off arms
 * that one-time rewrite again for the next time paging is enabled.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HomePaper extends ViewPager {

    private boolean needCancel = true;
    private boolean scrollEnabled = true;
    private float unusedX;
    private float unusedY;

    public HomePaper(Context context) {
        super(context);
    }

    public HomePaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (needCancel && scrollEnabled) {
            if(ev.getAction() == MotionEvent.ACTION_MOVE) {
                // The cancel first clears any gesture in progress. The same event then continues
                // as a down, so tracking starts from this position.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                ev.setAction(MotionEvent.ACTION_DOWN);
                // 第一次取消之后就不管了
                needCancel = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled == false) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled == false) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Disabling arms needCancel, so the first move after paging is re-enabled is again rewritten
     * into a cancel and a down.
     */
    public void setCanScroll(boolean canScroll) {
        if (!canScroll) {
            // 恢复滑动后,下一次移动事件重新取消一次
            needCancel = true;
        }

        this.scrollEnabled = canScroll;
    }

}
