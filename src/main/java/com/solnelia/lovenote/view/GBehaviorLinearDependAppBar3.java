/*
 * Translates a LinearLayout vertically as an AppBarLayout scrolls, by three times its height plus
 * bottom margin, scaled by the bar's scrolled fraction. The layout has covered its full height
 * plus margin after the bar scrolls a third of its height.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class GBehaviorLinearDependAppBar3 extends CoordinatorLayout.Behavior<LinearLayout> {

    public GBehaviorLinearDependAppBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        int dependencyHeight = dependency.getHeight();
        int appBarTop = dependency.getTop();
        // The bar's height is the denominator, so the fraction runs from 0 at rest to 1 when fully
        // scrolled off.
        float percent = (float) (Math.abs(appBarTop)) / (float) dependencyHeight;
        CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        int bottomMargin = clp.bottomMargin;
        int childHeight = child.getHeight();
        float translation = (childHeight + bottomMargin) * percent;
        if (appBarTop>0) {
            translation *= -1;
        }
        // The factor is applied after the sign is chosen. A 48 px layout with an 8 px margin at a
        // fraction of 0.5 gives 28 px, tripled to 84 px.
        translation *= 3; // 移动3倍距离
        child.setTranslationY(translation);
        return true;
    }

}
