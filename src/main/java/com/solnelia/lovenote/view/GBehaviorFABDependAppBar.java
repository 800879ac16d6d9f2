/*
 * Slides a floating action button in step with an AppBarLayout inside a CoordinatorLayout. Each
 * time the app bar moves, the button is shifted vertically by its own height plus its bottom
 * margin, scaled by how far the bar has moved from its resting top. When the bar has scrolled up
 * by its full height, the button has moved down by exactly that sum.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GBehaviorFABDependAppBar extends CoordinatorLayout.Behavior<FloatingActionButton> {

    public GBehaviorFABDependAppBar(Context context, AttributeSet attrs) {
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
        // Fraction of the bar's height it has moved. For example, a 200 px bar whose top is at -50
        // gives 0.25, so a 56 px button with a 16 px margin moves 18 px.
        final float fractionAppBar = Math.abs(appBarTop) / (float) dependencyHeight;
        final CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        final int bottomMargin = clp.bottomMargin;
        final int heightChild = child.getHeight();
        float fab = (heightChild + bottomMargin) * fractionAppBar;
        // When the top is positive, the bar sits below its resting spot, so the sign flips and the
        // button moves up.
        if (appBarTop>0) {
            fab *= -1;
        }
        child.setTranslationY(fab);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

}
