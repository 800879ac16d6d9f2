/*
 * A text view that the user can drag around inside a RelativeLayout parent. Each move is applied
 * by rewriting its layout params, and the position is clamped to the screen width horizontally and
 * to bottomHeight vertically. onMeasure caches the view and screen sizes that onTouchEvent clamps
 * against. onTouchEvent reports the start and end of each touch to OnDragStateListener and sets a
 * dragging flag that isDragging exposes. setOnDragListener must be called before the first touch,
 * because the listener is called without a null check. setBottomHeight should be called before
 * dragging, because the vertical clamp uses it and it starts at 0.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solnelia.base.view.ScreenUtils;

public class DragView extends AppCompatTextView {

    private Context context;

    private int width;
    private int height;
    private int screenWidth;

    private float touchDownX;
    private float touchDownY;

    private boolean dragging;
    private int bottomHeight;
    private int unusedOffset;

    OnDragStateListener dragListener;

    public interface OnDragStateListener {
        void onDragStateChanged(boolean drag);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragging = false;
        this.context = context;
    }

    /**
     * Places the view at an exact box. Its size is right-left by bottom-top, and it is pinned to
     * all four parent edges through margins. For example, in a 1080-wide parent, left 100 and
     * right 300 give a width of 200 and a right margin of 780. The parent must lay out with
     * RelativeLayout rules.
     */
    private void setViewBounds(View view, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(right - left, bottom - top);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        View parentView = (View) view.getParent();
        int rightMargin = parentView.getWidth() - right;
        int bottomMargin = parentView.getHeight() - bottom;
        lp.setMargins(left, top, rightMargin, bottomMargin);
        view.setLayoutParams(lp);
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached on each measure for the clamping in onTouchEvent.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super first keeps the normal press and click handling of TextView.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from intercepting until the finger lifts. dragging is reset so
                // that each gesture starts as a tap.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = false;
                touchDownX = event.getX();
                touchDownY = event.getY();

                dragListener.onDragStateChanged(true);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("kid", "ACTION_MOVE");
                // The view moves with the finger, so the touch point in view coordinates stays
                // near the down point, and each offset is a delta since the last applied move.
                float offsetX = event.getX() - touchDownX;
                float offsetY = event.getY() - touchDownY;
                // Movements of 3 px or less on both axes are not treated as a drag, which lets
                // small jitter during a tap still count as a click.
                if (Math.abs(offsetX) > 3f || Math.abs(offsetY) > 3f) {
                    Log.e("kid", "Drag");
                    dragging = true;
                    // 限制在屏幕宽度与底部高度之内
                    int newLeft = (int) (getLeft() + offsetX);
                    int newRight = newLeft + width;
                    int newTop = (int) (getTop() + offsetY);
                    int newBottom = newTop + height;
                    // Clamps each axis while keeping the size. For example, with a screen width of
                    // 1080 and a view width of 200, a new left of 900 gives a right of 1100, which
                    // is pulled back to a right of 1080 and a left of 880.
                    if (newLeft < 0) {
                        newLeft = 0;
                        newRight = newLeft + width;
                    } else if (newRight > screenWidth) {
                        newRight = screenWidth;
                        newLeft = newRight - width;
                    }
                    if (newTop < 0) {
                        newTop = 0;
                        newBottom = newTop + height;
                    } else if (newBottom > bottomHeight) {
                        newBottom = bottomHeight;
                        newTop = newBottom - height;
                    }
                    setViewBounds(this, newLeft, newTop, newRight, newBottom);
                    // Returning here skips the final return only; the result is true either way.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // dragging stays as it is after lift-up, so isDragging tells whether the finished
                // gesture was a drag until the next down event.
                getParent().requestDisallowInterceptTouchEvent(false);
                dragListener.onDragStateChanged(false);
                setPressed(false);
                break;
        }
        return true;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public void setOnDragListener(OnDragStateListener dragListener) {
        this.dragListener = dragListener;
    }

}
