/*
 * Scroll view that enlarges a nested view while the user pulls down from the top, and animates it
 * back on release. After inflation it walks down first children to a configured depth, keeps the
 * view found there, and registers itself as its own touch listener. onTouch records that view's
 * measured size once and turns downward drag into extra width through setZoom. rebound then
 * animates the extra width back to zero. Height always scales by the same ratio as width.
 */
package com.solnelia.lovenote.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.solnelia.lovenote.R;

public class GZoomScrollView extends ScrollView implements View.OnTouchListener {

    private View zoomView;
    /**
     * Depth 2 means the first child of the first child. Each step above 2 adds one more level of
     * first children.
     */
    private int depth = 2;
    private int originWidth;
    private int originHeight;
    private float touchStartY = 0.0f; // 起始触摸y坐标
    /**
     * Set on the first downward move made while at the top, and cleared on ACTION_UP. While it is
     * set, touchStartY stays fixed for the gesture.
     */
    private Boolean zooming = false;

    public GZoomScrollView(Context context) {
        super(context);
    }

    public GZoomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // obtain attrs
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GZoomScrollView, defStyle, 0);
        int key = R.styleable.GZoomScrollView_gZSV_zoomViewDepth;
        int df = 2;
        depth = ta.getInteger(key, df);
        // Values below 2 fall back to 2, the shallowest depth the lookup in onFinishInflate
        // handles.
        if (depth<df) depth = 2;
        ta.recycle();
    }

    /**
     * zoom view rebound
     */
    public void rebound() {
        // Extra width currently applied. It also sets the duration at 0.7 ms per pixel, so 100 px
        // of extra width shrinks back in 70 ms.
        float change = zoomView.getMeasuredWidth()-originWidth;
        ValueAnimator reboundAnim = ObjectAnimator.ofFloat(new float[]{0f, 1f}).setDuration((long) (change*0.7));
        // Each frame applies change times (1 - t), so the width falls linearly from the current
        // extra width to none.
        reboundAnim.addUpdateListener(animation -> setZoom(change-change*((float) animation.getAnimatedValue())));
        reboundAnim.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(OVER_SCROLL_NEVER);
        ViewGroup viewTemp = (ViewGroup) getChildAt(0);
        // Every level before depth steps into the first child, which must be a ViewGroup. At
        // depth, that level's first child becomes zoomView.
        for (int i = 2; i < Integer.MAX_VALUE; i++) {
            if (i<depth) {
                viewTemp = (ViewGroup) viewTemp.getChildAt(0);
            } else {
                zoomView = viewTemp.getChildAt(0);
                setOnTouchListener(this);
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The original size is captured on the first touch after layout has measured the view, and
        // is kept from then on.
        if (originHeight<=0 || originWidth<=0) {
            originWidth = zoomView.getMeasuredWidth();
            originHeight = zoomView.getMeasuredHeight();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    // A pull only starts while the scroll view is at its very top. The first such
                    // move becomes the reference point.
                    if (getScrollY() != 0) return false;
                    touchStartY = event.getY();
                }
                // Drag is damped to 60%. A 100 px pull gives moveY 60 and a zoom of 61 px, and
                // returning true stops the view from scrolling.
                int moveY = (int) ((event.getY()-touchStartY)*0.6);
                if (moveY>=0) {
                    zooming = true;
                    setZoom(moveY+1);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                zooming = false;
                rebound();
                break;
        }
        return false;
    }

    /**
     * @param w 需要顶起的距离
     */
    public void setZoom(float w) {
        // Does nothing until onTouch has recorded a measured size.
        if (originHeight<=0 || originWidth<=0) return;
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.width = (int) (originWidth+w);
        // Height keeps the original ratio. A 400x200 view with w of 100 becomes 500x250.
        params.height = (int) (originHeight*((float) (originWidth+w)/originWidth));
        zoomView.setLayoutParams(params);
    }



}
