/*
 * Butter Knife binder for HomeActivity: the constructor finds the pager and bottom bar by id under
 * the given root, the window's decor view by default, and assigns them to the activity's fields,
 * throwing if either is missing or of the wrong type. unbind clears both fields and throws if
 * called twice.
 */
package com.solnelia.lovenote.controller.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.HomePaper;

public class HomeActivity_ViewBinding implements Unbinder {

    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", HomePaper.class);
        target.bnvBottom = Utils.findRequiredViewAsType(source, R.id.bnvBottom, "field 'bnvBottom'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.bnvBottom = null;
    }

}
