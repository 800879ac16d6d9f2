/*
 * Binds views from SignActivity's layout into the activity's fields by id and sends clicks on four
 * of them (tvDateShow, tvBackCur, cvCoinAd and cvState) to the activity's single onViewClicked
 * handler. The constructor does all lookups and listener setup in one pass. unbind undoes it: it
 * nulls the activity's fields and detaches the listeners. The binding keeps its own references to
 * the four clickable views so their listeners can still be cleared after the activity's fields are
 * nulled. Call unbind only once, because a second call throws.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class SignActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value is how unbind detects a repeated
     * call.
     */
    private SignActivity target;

    /**
     * These copies of the clickable views exist only so unbind can remove their listeners. The
     * target's fields are already null by that point.
     */
    private View viewTvDateShow;
    private View viewTvBackCur;
    private View viewCvCoinAd;
    private View viewCvState;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched. The content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here. The quoted text names the field
        // in that error message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        View view;
        // Each clickable view is looked up once, cast into the activity's field, stored for unbind
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.tvDateShow, "field 'tvDateShow' and method 'onViewClicked'");
        target.tvDateShow = Utils.castView(view, R.id.tvDateShow, "field 'tvDateShow'", TextView.class);
        viewTvDateShow = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four listeners call this same method, so the activity must tell the views
                // apart, for example by their ids.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBackCur, "field 'tvBackCur' and method 'onViewClicked'");
        target.tvBackCur = Utils.castView(view, R.id.tvBackCur, "field 'tvBackCur'", TextView.class);
        viewTvBackCur = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.cvSign = Utils.findRequiredViewAsType(source, R.id.cvSign, "field 'cvSign'", CalendarView.class);
        view = Utils.findRequiredView(source, R.id.cvCoinAd, "field 'cvCoinAd' and method 'onViewClicked'");
        target.cvCoinAd = Utils.castView(view, R.id.cvCoinAd, "field 'cvCoinAd'", CardView.class);
        viewCvCoinAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
        target.tvCoinAd = Utils.findRequiredViewAsType(source, R.id.tvCoinAd, "field 'tvCoinAd'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cvState, "field 'cvState' and method 'onViewClicked'");
        target.cvState = Utils.castView(view, R.id.cvState, "field 'cvState'", CardView.class);
        viewCvState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.ivAvatarLeft, "field 'ivAvatarLeft'", FrescoAvatarView.class);
        target.tvCountLeft = Utils.findRequiredViewAsType(source, R.id.tvCountLeft, "field 'tvCountLeft'", TextView.class);
        target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.ivAvatarRight, "field 'ivAvatarRight'", FrescoAvatarView.class);
        target.tvCountRight = Utils.findRequiredViewAsType(source, R.id.tvCountRight, "field 'tvCountRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and then nulled before any other work, so a second unbind hits the
        // check and throws instead of running again.
        SignActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds these views. Any later use of these fields sees
        // null.
        target.tb = null;
        target.srl = null;
        target.tvDateShow = null;
        target.tvBackCur = null;
        target.cvSign = null;
        target.cvCoinAd = null;
        target.tvContinue = null;
        target.tvCoinAd = null;
        target.tvState = null;
        target.cvState = null;
        target.ivAvatarLeft = null;
        target.tvCountLeft = null;
        target.ivAvatarRight = null;
        target.tvCountRight = null;

        // The listeners capture the target. Clearing them removes the link from each view back to
        // the activity.
        viewTvDateShow.setOnClickListener(null);
        viewTvDateShow = null;
        viewTvBackCur.setOnClickListener(null);
        viewTvBackCur = null;
        viewCvCoinAd.setOnClickListener(null);
        viewCvCoinAd = null;
        viewCvState.setOnClickListener(null);
        viewCvState = null;
    }
}
