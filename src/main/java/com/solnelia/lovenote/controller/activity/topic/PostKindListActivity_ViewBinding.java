/*
 * Binds PostKindListActivity's toolbar, tab strip, pager and search label to its layout, and wires
 * the search and add rows to the activity's onViewClicked. The constructor fills the activity
 * fields and remembers the two clickable views. unbind nulls the fields, detaches both listeners,
 * and throws if called a second time.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solnelia.lovenote.R;

public class PostKindListActivity_ViewBinding implements Unbinder {
    private PostKindListActivity target;
    /**
     * Held separately because unbind clears target.llSearch before it detaches this view's
     * listener.
     */
    private View searchView;
    private View addView;

    @UiThread
    public PostKindListActivity_ViewBinding(PostKindListActivity target) {
        // Searches from the decor view, so ids anywhere in the activity's window resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostKindListActivity_ViewBinding(final PostKindListActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or has the wrong type, and the quoted field name appears in
        // the message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
        // tvSearch is only a field; the surrounding llSearch row is what receives clicks.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        View view;
        searchView = view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        // The debouncing listener drops rapid repeat taps, and both rows hand the clicked view to
        // the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        addView = view = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PostKindListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tl = null;
        target.vpFragment = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.llAdd = null;

        // The listeners capture the activity, so they are removed to stop the views from keeping
        // it reachable.
        searchView.setOnClickListener(null);
        searchView = null;
        addView.setOnClickListener(null);
        addView = null;
    }

}
