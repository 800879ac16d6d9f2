/*
 * Binds the place screen's views to the activity's fields and routes taps on seven views to
 * onViewClicked; unbind undoes both. Every lookup is by id under the given root view and fails at
 * once if the view is absent or has the wrong type. The clickable views are also kept in fields of
 * their own. This is needed because unbind nulls the activity's fields first and still has to
 * remove the listeners afterwards.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.view.View;
import android.widget.RelativeLayout;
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
import com.solnelia.lovenote.view.FrescoAvatarView;

public class CouplePlaceActivity_ViewBinding implements Unbinder {
    private CouplePlaceActivity target;

    /**
     * Held only so that unbind can detach their click listeners.
     */
    private View viewPlaceMe;
    private View viewPlaceTa;
    private View viewMoreMe;
    private View viewMoreTa;
    private View viewGoVip1;
    private View viewGoVip;
    private View viewMapFull;

    @UiThread
    public CouplePlaceActivity_ViewBinding(CouplePlaceActivity target) {
        // The activity's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouplePlaceActivity_ViewBinding(final CouplePlaceActivity target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.tvAddressMe = Utils.findRequiredViewAsType(source, R.id.tvAddressMe, "field 'tvAddressMe'", TextView.class);
        target.tvDistrictMe = Utils.findRequiredViewAsType(source, R.id.tvDistrictMe, "field 'tvDistrictMe'", TextView.class);
        target.ivAvatarMe = Utils.findRequiredViewAsType(source, R.id.ivAvatarMe, "field 'ivAvatarMe'", FrescoAvatarView.class);
        target.tvTimeMe = Utils.findRequiredViewAsType(source, R.id.tvTimeMe, "field 'tvTimeMe'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast to the field
        // type, saved for unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.tvMoreMe, "field 'tvMoreMe' and method 'onViewClicked'");
        target.tvMoreMe = Utils.castView(view, R.id.tvMoreMe, "field 'tvMoreMe'", TextView.class);
        viewMoreMe = view;
        // The debouncing listener drops taps that come too soon after an earlier one, so a double
        // tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddressTa = Utils.findRequiredViewAsType(source, R.id.tvAddressTa, "field 'tvAddressTa'", TextView.class);
        target.tvDistrictTa = Utils.findRequiredViewAsType(source, R.id.tvDistrictTa, "field 'tvDistrictTa'", TextView.class);
        target.ivAvatarTa = Utils.findRequiredViewAsType(source, R.id.ivAvatarTa, "field 'ivAvatarTa'", FrescoAvatarView.class);
        target.tvTimeTa = Utils.findRequiredViewAsType(source, R.id.tvTimeTa, "field 'tvTimeTa'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMoreTa, "field 'tvMoreTa' and method 'onViewClicked'");
        target.tvMoreTa = Utils.castView(view, R.id.tvMoreTa, "field 'tvMoreTa'", TextView.class);
        viewMoreTa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoVip, "field 'tvGoVip' and method 'onViewClicked'");
        target.tvGoVip = Utils.castView(view, R.id.tvGoVip, "field 'tvGoVip'", TextView.class);
        viewGoVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoVip1, "field 'tvGoVip1' and method 'onViewClicked'");
        target.tvGoVip1 = Utils.castView(view, R.id.tvGoVip1, "field 'tvGoVip1'", TextView.class);
        viewGoVip1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvPlaceTa, "field 'cvPlaceTa' and method 'onViewClicked'");
        target.cvPlaceTa = Utils.castView(view, R.id.cvPlaceTa, "field 'cvPlaceTa'", CardView.class);
        viewPlaceTa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlAddressTa = Utils.findRequiredViewAsType(source, R.id.rlAddressTa, "field 'rlAddressTa'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cvPlaceMe, "field 'cvPlaceMe' and method 'onViewClicked'");
        target.cvPlaceMe = Utils.castView(view, R.id.cvPlaceMe, "field 'cvPlaceMe'", CardView.class);
        viewPlaceMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mapFull has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.mapFull, "method 'onViewClicked'");
        viewMapFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouplePlaceActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Once these are null, the activity's null checks on map skip every MapView call.
        target.tb = null;
        target.map = null;
        target.tvAddressMe = null;
        target.tvDistrictMe = null;
        target.ivAvatarMe = null;
        target.tvTimeMe = null;
        target.tvDistance = null;
        target.tvMoreMe = null;
        target.tvAddressTa = null;
        target.tvDistrictTa = null;
        target.ivAvatarTa = null;
        target.tvTimeTa = null;
        target.tvMoreTa = null;
        target.tvGoVip = null;
        target.tvGoVip1 = null;
        target.cvPlaceTa = null;
        target.rlAddressTa = null;
        target.cvPlaceMe = null;

        // Listeners are removed through the saved views, because the activity's fields are already
        // null by this point.
        viewMoreMe.setOnClickListener(null);
        viewMoreMe = null;
        viewMoreTa.setOnClickListener(null);
        viewMoreTa = null;
        viewGoVip.setOnClickListener(null);
        viewGoVip = null;
        viewGoVip1.setOnClickListener(null);
        viewGoVip1 = null;
        viewPlaceTa.setOnClickListener(null);
        viewPlaceTa = null;
        viewPlaceMe.setOnClickListener(null);
        viewPlaceMe = null;
        viewMapFull.setOnClickListener(null);
        viewMapFull = null;
    }
}
