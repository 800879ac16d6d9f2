/*
 * Connects CustomCenterPopup's annotated fields to views in its layout and routes clicks on the
 * content, reject and go views to onViewClicked. The constructor looks up each id in source and
 * fails if a view is missing or has the wrong type. unbind undoes this exactly once: it clears the
 * fields and listeners, and any later call throws.
 */
package com.solnelia.lovenote.view.message.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class CustomCenterPopup_ViewBinding implements Unbinder {
    private CustomCenterPopup target;

    /**
     * These click views are kept so unbind can remove the listeners attached to them.
     */
    private View contentView;
    private View rejectView;
    private View goView;

    @UiThread
    public CustomCenterPopup_ViewBinding(CustomCenterPopup target) {
        // The popup serves as its own view root, so the ids are searched in the popup's view tree.
        this(target, target);
    }

    @UiThread
    public CustomCenterPopup_ViewBinding(final CustomCenterPopup target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        // One lookup fills both the tvContent field and the click listener, because this id is
        // bound as a field and also as a click source.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        contentView = view;
        // The debouncing listener ignores rapid repeat clicks before calling onViewClicked, which
        // adds to the go button being disabled after use.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
        target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomCenterPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a second unbind reaches the exception above.
        this.target = null;

        target.tvTitle = null;
        target.ivImage = null;
        target.tvContent = null;
        target.tvReject = null;
        target.tvGo = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the popup.
        contentView.setOnClickListener(null);
        contentView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
        goView.setOnClickListener(null);
        goView = null;
    }
}
