/*
 * Spawns heart ImageViews at the bottom centre and floats each one up along a random cubic Bezier
 * path, removing it when its animation ends. startTimer waits for the next global layout, then a
 * java.util.Timer calls addLoveView every interval ms. addLoveView posts to the MyApp handler,
 * which adds the view and starts its animation. onMeasure stores the size that createMoveAnimator
 * and randomPoint use for the start, control and end points, so hearts can only be spawned after
 * measurement. stopTimer cancels the timer and sets it to null, and isTimerRunning reports exactly
 * that null check.
 */
package com.solnelia.lovenote.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.solnelia.base.common.ConvertUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.main.MyApp;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 点点爱心上升动画
 */
public class MultiLoveUpLayout extends RelativeLayout {


    private Random random;
    /**
     * Tinted copies of one heart icon: 12 slots, of which indexes 0 to 10 are filled.
     */
    private Drawable[] loveDrawables;
    private Interpolator[] interpolators;
    private int parentWidth, parentHeight;
    private int itemWidth, itemHeight;
    /**
     * One LayoutParams object is shared by every heart: a 30dp square, centred horizontally and
     * aligned to the bottom, the same spot p0 uses as the path start.
     */
    private LayoutParams layoutParams;
    private Timer timer; // 用于控制动画的定时器

    public MultiLoveUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MultiLoveUpLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public MultiLoveUpLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        random = new Random();
        int num = 12;
        loveDrawables = new Drawable[num];
        Drawable drawable0 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable0 != null) {
            drawable0.setTint(ContextCompat.getColor(context, R.color.theme_red_primary));
        }
        loveDrawables[0] = drawable0;
        Drawable drawable1 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable1 != null) {
            drawable1.setTint(ContextCompat.getColor(context, R.color.theme_pink_primary));
        }
        loveDrawables[1] = drawable1;
        Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable2 != null) {
            drawable2.setTint(ContextCompat.getColor(context, R.color.theme_purple_primary));
        }
        loveDrawables[2] = drawable2;
        Drawable drawable3 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable3 != null) {
            drawable3.setTint(ContextCompat.getColor(context, R.color.theme_indigo_primary));
        }
        loveDrawables[3] = drawable3;
        Drawable drawable4 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable4 != null) {
            drawable4.setTint(ContextCompat.getColor(context, R.color.theme_blue_primary));
        }
        loveDrawables[4] = drawable4;
        Drawable drawable5 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable5 != null) {
            drawable5.setTint(ContextCompat.getColor(context, R.color.theme_teal_primary));
        }
        loveDrawables[5] = drawable5;
        Drawable drawable6 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable6 != null) {
            drawable6.setTint(ContextCompat.getColor(context, R.color.theme_green_primary));
        }
        loveDrawables[6] = drawable6;
        Drawable drawable7 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable7 != null) {
            drawable7.setTint(ContextCompat.getColor(context, R.color.theme_yellow_primary));
        }
        loveDrawables[7] = drawable7;
        Drawable drawable8 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable8 != null) {
            drawable8.setTint(ContextCompat.getColor(context, R.color.theme_orange_primary));
        }
        loveDrawables[8] = drawable8;
        Drawable drawable9 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable9 != null) {
            drawable9.setTint(ContextCompat.getColor(context, R.color.theme_brown_primary));
        }
        loveDrawables[9] = drawable9;
        Drawable drawable10 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_favorite_grey_24dp);
        if (drawable10 != null) {
            drawable10.setTint(ContextCompat.getColor(context, R.color.theme_grey_primary));
        }
        loveDrawables[10] = drawable10;

        interpolators = new Interpolator[3];
        interpolators[0] = new AccelerateInterpolator();
        interpolators[1] = new DecelerateInterpolator();
        interpolators[2] = new AccelerateDecelerateInterpolator();

        // itemWidth and itemHeight also set the path start, so each heart begins fully inside the
        // bottom edge.
        itemHeight = itemWidth = ConvertUtils.dp2px(30);
        layoutParams = new LayoutParams(itemWidth, itemHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
    }

    /**
     * 添加点点爱心
     */
    public void addLoveView() {
        // TimerTask.run executes on the Timer's own thread, so the view work is handed to the
        // MyApp handler.
        MyApp.getInstance().getHandler().post(() -> {
            if (loveDrawables == null) return;
            final ImageView loveIv = new ImageView(getContext());
            // nextInt(length - 1) yields 0 to 10, which are exactly the filled slots.
            loveIv.setImageDrawable(loveDrawables[random.nextInt(loveDrawables.length - 1)]);
            addView(loveIv, layoutParams);

            // 动画
            AnimatorSet finalAnimator = createAnimator(loveIv);
            // The listener removes the heart once the whole set ends, so finished hearts do not
            // stay in the layout.
            finalAnimator.addListener(new AnimatorListener(this, loveIv));
            finalAnimator.start();
        });
    }

    private AnimatorSet createAnimator(final ImageView loveIv) {
        // The enter phase scales and fades in from 0 to 1 over 300ms. It is followed by the 2000ms
        // move, for 2.3s in total.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(loveIv, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(loveIv, "scaleY", 0, 1);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(loveIv, "alpha", 0, 1);

        AnimatorSet enterAnimSet = new AnimatorSet();
        enterAnimSet.setDuration(300);//前半程动画
        enterAnimSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);

        ValueAnimator moveAnimator = createMoveAnimator(loveIv);//后半程动画
        AnimatorSet finalAnimator = new AnimatorSet();
        finalAnimator.playSequentially(enterAnimSet, moveAnimator);
        if (interpolators != null) {
            // nextInt(2) picks index 0 or 1. An interpolator set on an AnimatorSet is passed to
            // both child phases.
            finalAnimator.setInterpolator(interpolators[random.nextInt(interpolators.length - 1)]);
        }
        finalAnimator.setTarget(loveIv);
        return finalAnimator;
    }

    private ValueAnimator createMoveAnimator(final ImageView loveIv) {
        // 属性动画
        final PointF p0 = new PointF((parentWidth - itemWidth) / 2, parentHeight - itemHeight);
        PointF p1 = randomPoint(1);
        PointF p2 = randomPoint(2);
        // p3 lies on the top edge at a random x in [0, parentWidth). This call and randomPoint
        // throw if the view has not been measured yet, since nextInt needs a positive bound.
        PointF p3 = new PointF(random.nextInt(parentWidth), 0);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), p0, p3);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF point = (PointF) valueAnimator.getAnimatedValue();
                // setX and setY place the top-left corner at the evaluated point, and alpha falls
                // from 1 to 0 across this phase's fraction.
                loveIv.setX(point.x);
                loveIv.setY(point.y);
                loveIv.setAlpha(1 - valueAnimator.getAnimatedFraction());// 第二段动画到了需要消失
            }
        });
        return valueAnimator;
    }

    private PointF randomPoint(int index) {
        PointF pointF = new PointF();
        pointF.x = random.nextInt(parentWidth);
        // Example with parentHeight 801: half is 400, so p1's y falls in 400..799 and p2's y in
        // 0..399. That ordering makes the path rise.
        if (index == 1) { // 第二个点，在视图下半部分
            pointF.y = random.nextInt(parentHeight / 2) + (parentHeight / 2);
        } else { // 第三个点，在视图上半部分
            pointF.y = random.nextInt(parentHeight / 2);
        }
        return pointF;
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * @return 计时器是否正在运行
     */
    public boolean isTimerRunning() {
        return timer != null;
    }

    /**
     * 设置计时器，即添加的频率，如200，即200ms添加一次
     */
    public void startTimer(final long interval) {
        // Any earlier timer is cancelled first, so it stops before a new one is set up.
        stopTimer();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once means only the first layout after this call starts
                // the timer. By then onMeasure has set the size the path code needs.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        addLoveView();
                    }
                }, interval, interval);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        parentWidth = getMeasuredWidth();
        parentHeight = getMeasuredHeight();
    }

    /**
     * A cubic Bezier between the animator's start and end values, with two control points fixed at
     * construction.
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF startControl;
        private PointF endControl;

        public BezierEvaluator(PointF startControl, PointF endControl) {
            this.startControl = startControl;
            this.endControl = endControl;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125. At t = 0 it returns
            // the start value and at t = 1 the end value. A new PointF is created on each call.
            PointF point = new PointF();
            // 三阶贝塞尔曲线，t为动画进度 0-1.0
            point.x = startValue.x * (1 - t) * (1 - t) * (1 - t)
                    + 3 * startControl.x * t * (1 - t) * (1 - t)
                    + 3 * endControl.x * t * t * (1 - t)
                    + endValue.x * t * t * t;
            point.y = startValue.y * (1 - t) * (1 - t) * (1 - t)
                    + 3 * startControl.y * t * (1 - t) * (1 - t)
                    + 3 * endControl.y * t * t * (1 - t)
                    + endValue.y * t * t * t;
            return point;
        }
    }

    /**
     * 动画结束后把爱心从布局中移除
     */
    public static class AnimatorListener extends AnimatorListenerAdapter {

        private final RelativeLayout parent;
        private final ImageView loveIv;

        public AnimatorListener(RelativeLayout parent, ImageView loveIv) {
            this.parent = parent;
            this.loveIv = loveIv;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            parent.removeView(loveIv);
        }
    }
}
