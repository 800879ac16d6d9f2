/*
 * Connects InRoomBottomPopup's title, content, reject and go fields to views by id and routes
 * reject and go clicks to onViewClicked. Content is looked up only as a field and gets no
 * listener. unbind clears the fields and both listeners once, and any later call throws
 * IllegalStateException.
 */
package com.solnelia.lovenote.view.message.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class InRoomBottomPopup_ViewBinding implements Unbinder {
    private InRoomBottomPopup target;

    /**
     * Only the two clickable views are kept, because only they need their listeners removed in
     * unbind.
     */
    private View rejectView;
    private View goView;

    @UiThread
    public InRoomBottomPopup_ViewBinding(InRoomBottomPopup target) {
        // The popup serves as its own view root, so the ids are searched in the popup's view tree.
        this(target, target);
    }

    @UiThread
    public InRoomBottomPopup_ViewBinding(final InRoomBottomPopup target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
        target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
        rejectView = view;
        // The debouncing listener ignores rapid repeat clicks before they reach onViewClicked.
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
        InRoomBottomPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails on the null check above.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvReject = null;
        target.tvGo = null;

        rejectView.setOnClickListener(null);
        rejectView = null;
        goView.setOnClickListener(null);
        goView = null;
    }
}
