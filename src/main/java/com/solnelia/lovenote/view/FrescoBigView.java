/*
 * A FrescoView that fits the whole image inside its bounds and reports single taps as fractions of
 * its own size. Touches go to a GestureDetector first. onDown returns true so the detector keeps
 * receiving the gesture, and only a confirmed single tap reaches the listener, never the first tap
 * of a double tap.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * 大图：完整显示图片，单击回调点击位置（相对宽高的比例）
 */
public class FrescoBigView extends FrescoView {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private OnPhotoTapListener photoTapListener;
    private GestureDetector gestureDetector;

    public FrescoBigView(Context context) {
        super(context);
        init(context);
    }

    public FrescoBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) return false;
                // Dividing by the view's size gives values from 0 to 1. For example, a tap at
                // x=270 in a 1080 px wide view reports 0.25. The view, not the drawn image, is the
                // reference, so any letterbox area left by FIT_CENTER is included.
                photoTapListener.onPhotoTap(FrescoBigView.this, e.getX() / getWidth(), e.getY() / getHeight());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the event only when the detector did not consume it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

}
