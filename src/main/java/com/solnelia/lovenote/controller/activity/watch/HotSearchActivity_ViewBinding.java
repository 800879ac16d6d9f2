/*
 * Connects HotSearchActivity's view fields to views found by id under a root view, failing when a
 * required view is missing. The search button and the clear-history view each get a click listener
 * that ignores rapid repeats and forwards to onViewClicked. unbind reverses all of this, and it
 * can run only once.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotSearchActivity_ViewBinding implements Unbinder {
    private HotSearchActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View tvSearchView;
    private View tvHistoryClearView;

    /**
     * Uses the window's decor view as the root, so the layout must already be on the window.
     */
    @UiThread
    public HotSearchActivity_ViewBinding(HotSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotSearchActivity_ViewBinding(final HotSearchActivity target, View source) {
        this.target = target;

        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        View tvSearchView = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(tvSearchView, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        this.tvSearchView = tvSearchView;
        tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        // The view with id tvHistoryClear fills the field tvSearchClear; the onViewClicked switch
        // still tells them apart by id.
        View tvHistoryClearView = Utils.findRequiredView(source, R.id.tvHistoryClear, "field 'tvSearchClear' and method 'onViewClicked'");
        target.tvSearchClear = Utils.castView(tvHistoryClearView, R.id.tvHistoryClear, "field 'tvSearchClear'", TextView.class);
        this.tvHistoryClearView = tvHistoryClearView;
        tvHistoryClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tfHistorySearch = Utils.findRequiredViewAsType(source, R.id.tfHistorySearch, "field 'tfHistorySearch'", TagFlowLayout.class);
        target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rvHotSearch, "field 'rvHotSearch'", RecyclerView.class);
        target.llSearchData = Utils.findRequiredViewAsType(source, R.id.llSearchData, "field 'llSearchData'", LinearLayout.class);
        target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rlHistorySearch, "field 'rlHistorySearch'", RelativeLayout.class);
        target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.llHotSearch, "field 'llHotSearch'", LinearLayout.class);
        target.rvSearchVod = Utils.findRequiredViewAsType(source, R.id.rvSearchVod, "field 'rvSearchVod'", RecyclerView.class);
        target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tvSearchKey, "field 'tvSearchKey'", TextView.class);
        target.rvSearchKey = Utils.findRequiredViewAsType(source, R.id.rvSearchKey, "field 'rvSearchKey'", RecyclerView.class);
        target.llSearchKey = Utils.findRequiredViewAsType(source, R.id.llSearchKey, "field 'llSearchKey'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotSearchActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.srl = null;
        target.tvSearchClear = null;
        target.tfHistorySearch = null;
        target.rvHotSearch = null;
        target.llSearchData = null;
        target.rlHistorySearch = null;
        target.llHotSearch = null;
        target.rvSearchVod = null;
        target.tvSearchKey = null;
        target.rvSearchKey = null;
        target.llSearchKey = null;

        // Detaching the listeners stops any later click from reaching the released activity.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvHistoryClearView.setOnClickListener(null);
        tvHistoryClearView = null;
    }

}
