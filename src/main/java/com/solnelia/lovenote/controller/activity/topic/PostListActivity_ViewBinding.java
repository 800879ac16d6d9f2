/*
 * Binds a PostListActivity's view fields to views found in a source view, and sends clicks on the
 * search and add layouts to the activity's onViewClicked. The constructor looks up each view by id
 * and keeps the two clickable views so that unbind can detach their listeners. unbind clears those
 * fields and listeners, and it works only once.
 */
package com.solnelia.lovenote.controller.activity.topic;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class PostListActivity_ViewBinding implements Unbinder {
    private PostListActivity target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View llSearchView;
    private View llAddView;

    @UiThread
    public PostListActivity_ViewBinding(final PostListActivity target, View source) {
        this.target = target;

        View view;
        // This throws if the id is missing or the view is not a Toolbar. The quoted text names the
        // field in that error.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        llSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both layouts call the same handler and pass in the view that was clicked.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
        llAddView = view;
        llAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared here, a second unbind fails the null check above.
        this.target = null;

        target.tb = null;
        target.tl = null;
        target.vpFragment = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.llAdd = null;

        // Removing the listeners stops them keeping a reference to the activity after unbind.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        llAddView.setOnClickListener(null);
        llAddView = null;

    }
}
