/*
 * Wires the views of a MapSelectActivity layout into the activity's fields and routes taps on the
 * location card to its onViewClicked method. The one-argument constructor searches the window's
 * decor view, and the two-argument one looks up each required view by id. A lookup fails if the id
 * is absent or the view has another type. unbind clears everything again and may run only once.
 */
package com.solnelia.lovenote.controller.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class MapSelectActivity_ViewBinding implements Unbinder {
    private MapSelectActivity target;

    /**
     * The same view stored in cvLocation, kept so unbind can detach its click listener.
     */
    private View clickedView;

    @UiThread
    public MapSelectActivity_ViewBinding(MapSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MapSelectActivity_ViewBinding(final MapSelectActivity target, View source) {
        this.target = target;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cvLocation, "field 'cvLocation' and method 'onViewClicked'");
        target.cvLocation = Utils.castView(view, R.id.cvLocation, "field 'cvLocation'", CardView.class);
        clickedView = view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so onViewClicked does not fire
        // several times for one quick burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on, so the activity's handler can tell which view was
                // clicked.
                target.onViewClicked(v);
            }
        });
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        MapSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a second unbind call throw.
        this.target = null;
        target.tb = null;
        target.map = null;
        target.cvLocation = null;
        target.srl = null;
        target.rv = null;
        // Removing the listener drops the anonymous class's reference to the activity.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
