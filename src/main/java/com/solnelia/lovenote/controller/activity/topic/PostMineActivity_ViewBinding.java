/*
 * Fills PostMineActivity's toolbar, tab layout and pager fields from the window's views, and
 * clears them again on unbind, which may run only once. There are no click listeners, so unbind
 * only needs to null the fields.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solnelia.lovenote.R;

public class PostMineActivity_ViewBinding implements Unbinder {
    private PostMineActivity target;

    @UiThread
    public PostMineActivity_ViewBinding(PostMineActivity target) {
        // Uses the decor view as the root, so lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostMineActivity_ViewBinding(PostMineActivity target, View source) {
        this.target = target;

        // Throws if any of these ids is missing or has another type, and the quoted field name
        // appears in the message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PostMineActivity target = this.target;
        // A null target shows that unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tl = null;
        target.vpFragment = null;
    }

}
