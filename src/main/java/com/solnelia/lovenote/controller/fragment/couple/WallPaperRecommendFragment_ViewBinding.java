/*
 * Connects the fragment's srl and rv fields to views in the inflated layout by id and expected
 * type, and unbind nulls them and the target, so a second unbind throws IllegalStateException.
 */
package com.solnelia.lovenote.controller.fragment.couple;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class WallPaperRecommendFragment_ViewBinding implements Unbinder {
    private WallPaperRecommendFragment target;

    @UiThread
    public WallPaperRecommendFragment_ViewBinding(WallPaperRecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the field in its message.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallPaperRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.srl = null;
        target.rv = null;
    }
}
