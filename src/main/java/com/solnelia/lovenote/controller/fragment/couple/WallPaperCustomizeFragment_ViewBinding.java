/*
 * Connects the fragment's three view fields to views in the inflated layout and clears them again.
 * The constructor looks up srl, rv and rtv_apply_wallpaper by id with their expected types, and
 * unbind nulls those fields and the target, so a second unbind throws IllegalStateException.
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
import com.solnelia.lovenote.view.RoundTextView;

public class WallPaperCustomizeFragment_ViewBinding implements Unbinder {
    private WallPaperCustomizeFragment target;

    @UiThread
    public WallPaperCustomizeFragment_ViewBinding(WallPaperCustomizeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the field in its message.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rtvApplyWallpaper = Utils.findRequiredViewAsType(source, R.id.rtv_apply_wallpaper, "field 'rtvApplyWallpaper'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallPaperCustomizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.srl = null;
        target.rv = null;
        target.rtvApplyWallpaper = null;
    }
}
