/*
 * Looks up the wallpaper screen's toolbar, tab strip and pager by id under the given root and
 * fails at once if any of them is missing. unbind clears the three fields again, and a second
 * unbind throws.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CoupleWallPaperActivity_ViewBinding implements Unbinder {
    private CoupleWallPaperActivity target;

    @UiThread
    public CoupleWallPaperActivity_ViewBinding(CoupleWallPaperActivity target) {
        // The decor view serves as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoupleWallPaperActivity_ViewBinding(CoupleWallPaperActivity target, View source) {
        this.target = target;

        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoupleWallPaperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeat call throw above.
        this.target = null;
        target.tb = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
