/*
 * Binds MapShowActivity's toolbar, map, label and map-change card by id, and sends taps on the
 * card to onViewClicked. Each lookup fails if its id is missing or the view has another type.
 * unbind clears those four fields and the card's listener, and throws if it is called a second
 * time.
 */
package com.solnelia.lovenote.controller.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solnelia.lovenote.R;

public class MapShowActivity_ViewBinding implements Unbinder {
    private MapShowActivity target;

    /**
     * The map-change card, kept so unbind can remove its click listener.
     */
    private View clickedView;

    @UiThread
    public MapShowActivity_ViewBinding(MapShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MapShowActivity_ViewBinding(final MapShowActivity target, View source) {
        this.target = target;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.tv3D = Utils.findRequiredViewAsType(source, R.id.tv3D, "field 'tv3D'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.map_change, "field 'mapChange' and method 'onViewClicked'");
        target.mapChange = Utils.castView(view, R.id.map_change, "field 'mapChange'", CardView.class);
        clickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is dropped because the activity's handler takes no arguments.
                target.onViewClicked();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        MapShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw.
        this.target = null;
        target.tb = null;
        target.map = null;
        target.tv3D = null;
        target.mapChange = null;
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
