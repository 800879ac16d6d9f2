// Stand-in for XPopup (com.lxj.xpopup), which is not served: a popup view that inflates its layout
// (getImplLayoutId) into itself, shows over the activity's content on a dimmed background, and calls
// the onCreate (first show), onShow and onDismiss hooks. A tap on the background dismisses it;
// onDestroy runs when the host activity is destroyed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {

    /** Where the content sits: set by BottomPopupView, CenterPopupView and AttachPopupView. */
    int contentGravity = Gravity.CENTER;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // Only a tap on the dim background dismisses here; the stub does not handle the back key,
        // which in XPopup dismisses the popup by default.
        setOnClickListener(v -> dismiss());
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy();
                }
            });
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0 means the layout's own size. */
    protected int getPopupWidth() {
        return 0;
    }

    /** 0 means the layout's own size. */
    protected int getPopupHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    public BasePopupView show() {
        if (showing) return this;
        ViewGroup content = findActivity(getContext()).findViewById(android.R.id.content);
        if (!created) {
            created = true;
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            impl.setClickable(true);
            // A centre layout that asks for the full width gets it up to getMaxWidth (onMeasure).
            boolean wraps = contentGravity == Gravity.CENTER && impl.getLayoutParams().width != LayoutParams.MATCH_PARENT;
            LayoutParams lp = new LayoutParams(
                    getPopupWidth() > 0 ? getPopupWidth() : wraps ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT, contentGravity);
            addView(impl, lp);
            onCreate();
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) return;
        View impl = getChildAt(0);
        int w = getMaxWidth() > 0 ? Math.min(impl.getMeasuredWidth(), getMaxWidth()) : impl.getMeasuredWidth();
        if (w != impl.getMeasuredWidth()) {
            // narrower: its height is measured again, as text may wrap
            impl.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), getChildMeasureSpec(heightMeasureSpec, 0, impl.getLayoutParams().height));
        }
        int h = getMaxHeight() > 0 ? Math.min(impl.getMeasuredHeight(), getMaxHeight()) : impl.getMeasuredHeight();
        if (h != impl.getMeasuredHeight()) {
            impl.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
