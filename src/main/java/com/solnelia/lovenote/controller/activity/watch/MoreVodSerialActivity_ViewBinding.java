/*
 * Wires the views of MoreVodSerialActivity into its fields and routes clicks on the back arrow and
 * the bottom button to its onViewClicked. The constructor looks each view up by id, and unbind
 * later clears both the fields and the click listeners.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class MoreVodSerialActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, so a second unbind call fails fast.
     */
    private MoreVodSerialActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View ivMoreBackView;
    private View tvMoreVodAllView;

    @UiThread
    public MoreVodSerialActivity_ViewBinding(MoreVodSerialActivity target) {
        // Uses the window's decor view as the root that every id is searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreVodSerialActivity_ViewBinding(final MoreVodSerialActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the layout lacks this id, binding throws instead of leaving the
        // field null.
        view = Utils.findRequiredView(source, R.id.ivMoreBack, "field 'ivMoreBack' and method 'onViewClicked'");
        target.ivMoreBack = Utils.castView(view, R.id.ivMoreBack, "field 'ivMoreBack'", ImageView.class);
        ivMoreBackView = view;
        // Debounced listener, so a quick burst of taps is handled as one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tvMoreTitle, "field 'tvMoreTitle'", TextView.class);
        target.rvMoreVod = Utils.findRequiredViewAsType(source, R.id.rvMoreVod, "field 'rvMoreVod'", RecyclerView.class);
        // Same lookup and click wiring as the back arrow; both clicks go to the single
        // onViewClicked, which branches on the view id.
        view = Utils.findRequiredView(source, R.id.tvMoreVodAll, "field 'tvMoreVodAll' and method 'onViewClicked'");
        target.tvMoreVodAll = Utils.castView(view, R.id.tvMoreVodAll, "field 'tvMoreVodAll'", TextView.class);
        tvMoreVodAllView = view;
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
        MoreVodSerialActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMoreBack = null;
        target.tvMoreTitle = null;
        target.rvMoreVod = null;
        target.tvMoreVodAll = null;

        ivMoreBackView.setOnClickListener(null);
        ivMoreBackView = null;
        tvMoreVodAllView.setOnClickListener(null);
        tvMoreVodAllView = null;
    }
}
