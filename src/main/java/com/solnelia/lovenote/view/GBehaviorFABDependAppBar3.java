/*
 * Shifts a floating action button vertically as an AppBarLayout scrolls. The shift is three times
 * the button's height plus bottom margin, scaled by the fraction of its height the bar has moved.
 * Once a third of the bar has scrolled off, the button has already moved a full height plus
 * margin.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GBehaviorFABDependAppBar3 extends CoordinatorLayout.Behavior<FloatingActionButton> {

    public GBehaviorFABDependAppBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        final int dependencyHeight = dependency.getHeight();
        final int appBarTop = dependency.getTop();
        // This uses the absolute top, so the fraction ignores direction. Direction is applied
        // afterwards by the sign check.
        final float fractionAppBar = Math.abs(appBarTop) / (float) dependencyHeight;
        final CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        final int bottomMargin = clp.bottomMargin;
        final int heightChild = child.getHeight();
        float fab = (heightChild + bottomMargin) * fractionAppBar;
        if (appBarTop>0) {
            fab *= -1;
        }
        // Tripling comes after the sign flip, so the direction is kept. With a fraction of 0.25, a
        // 56 px button and a 16 px margin, 18 px becomes 54 px.
        fab *= 3; // fab 移动3倍距离
        child.setTranslationY(fab);
        return true;
    }

}
