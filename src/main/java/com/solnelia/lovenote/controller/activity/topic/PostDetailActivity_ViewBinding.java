/*
 * Connects PostDetailActivity's fields to the views in its layout and sends clicks on four rows to
 * the activity. The constructor looks up each view by id and stores it on the activity. For the
 * jab, point, collect and comment rows, it also keeps the view in this object and installs a
 * listener that forwards to onViewClicked. unbind later nulls the activity fields and removes
 * those four listeners, and it may run only once per binding.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second unbind is detected.
     */
    private PostDetailActivity target;

    /**
     * Kept so unbind can detach this view's listener after target.llJab has already been set to
     * null.
     */
    private View jabView;
    private View pointView;
    private View collectView;
    private View commentView;

    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target) {
        // The window's decor view is the search root, so any id anywhere in the window, the
        // toolbar included, can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        View view;
        // Assigning to both jabView and view lets the shared local be cast for the field and given
        // a listener, while jabView survives for unbind.
        jabView = view = Utils.findRequiredView(source, R.id.llJab, "field 'llJab' and method 'onViewClicked'");
        target.llJab = Utils.castView(view, R.id.llJab, "field 'llJab'", LinearLayout.class);
        // The debouncing listener drops a second click that arrives in quick succession, and it
        // passes the clicked view so one handler can serve all four rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        pointView = view = Utils.findRequiredView(source, R.id.llPoint, "field 'llPoint' and method 'onViewClicked'");
        target.llPoint = Utils.castView(view, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // The icon and label inside the point row are bound only as fields, so only the row itself
        // takes clicks; the collect and comment rows follow the same pattern.
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
        collectView = view = Utils.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        commentView = view = Utils.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.llComment, "field 'llComment'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PostDetailActivity target = this.target;
        // Fails fast on a repeated unbind, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.srl = null;
        target.rv = null;
        target.llJab = null;
        target.llPoint = null;
        target.ivPoint = null;
        target.tvPoint = null;
        target.llCollect = null;
        target.ivCollect = null;
        target.tvCollect = null;
        target.llComment = null;
        target.ivComment = null;
        target.tvComment = null;

        // The listeners capture the activity, so removing them stops these views from still
        // holding it after unbind.
        jabView.setOnClickListener(null);
        jabView = null;
        pointView.setOnClickListener(null);
        pointView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }

}
