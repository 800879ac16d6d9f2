/*
 * Binds the watch-together layout's views into the fragment's fields, routes both button clicks to
 * its onViewClicked, and undoes all of this in unbind. Each lookup is required, so a layout
 * missing any of these ids fails in the constructor with Butterknife's IllegalStateException. The
 * binding keeps the fragment and both button views so that unbind can clear the fields and remove
 * the listeners.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.BackgroudImageBanner;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

/**
 * description: 一起看
 */
public class WatchTogetherFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this back to null, which is how a second unbind is detected.
     */
    private WatchTogetherFragment fragment;
    private View btnChoiceView;
    private View btnDetailView;

    @UiThread
    public WatchTogetherFragment_ViewBinding(WatchTogetherFragment target, View source) {
        this.fragment = target;
        // 界面
        target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rlStatusBar, "field 'rlStatusBar'", RelativeLayout.class);
        target.bbHotBackgroudImage = Utils.findRequiredViewAsType(source, R.id.bbHotBackgroudImage, "field 'bbHotBackgroudImage'", BackgroudImageBanner.class);
        View btnChoiceView = Utils.findRequiredView(source, R.id.btnHotChoice, "field 'btnHotChoice' and method 'onViewClicked'");
        target.btnHotChoice = Utils.castView(btnChoiceView, R.id.btnHotChoice, "field 'btnHotChoice'", Button.class);
        this.btnChoiceView = btnChoiceView;
        // DebouncingOnClickListener drops a click that comes right after another before the next
        // frame. It then passes the view to onViewClicked, which picks the action by id.
        btnChoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View btnDetailView = Utils.findRequiredView(source, R.id.btnHotDetail, "field 'btnHotDetail' and method 'onViewClicked'");
        target.btnHotDetail = Utils.castView(btnDetailView, R.id.btnHotDetail, "field 'btnHotDetail'", Button.class);
        this.btnDetailView = btnDetailView;
        btnDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchTogetherFragment target = this.fragment;
        if (target == null) {
            // Thrown on a second call, so unbind must run once per binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.rlStatusBar = null;
        target.bbHotBackgroudImage = null;
        target.btnHotChoice = null;
        target.btnHotDetail = null;
        target.rv = null;
        target.srl = null;

        // Removing the listeners releases the anonymous listeners that capture target, so the
        // buttons no longer reference the fragment.
        this.btnChoiceView.setOnClickListener(null);
        this.btnChoiceView = null;
        this.btnDetailView.setOnClickListener(null);
        this.btnDetailView = null;
    }
}
