/*
 * Moves a LinearLayout vertically in step with an AppBarLayout in a CoordinatorLayout. The offset
 * is the layout's height plus its bottom margin, times the fraction of the bar's height that its
 * top has moved. It reaches the full sum when the bar has scrolled away completely.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class GBehaviorLinearDependAppBar extends CoordinatorLayout.Behavior<LinearLayout> {

    public GBehaviorLinearDependAppBar(Context context, AttributeSet attrs) {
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
        // Example: a bar 160 px tall with its top at -40 gives 0.25.
        float percent = (float) (Math.abs(appBarTop)) / (float) dependencyHeight;
        CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        int bottomMargin = clp.bottomMargin;
        int childHeight = child.getHeight();
        float translation = (childHeight + bottomMargin) * percent;
        // A positive top means the bar moved down, so the layout moves up by the same proportion
        // instead of down.
        if (appBarTop>0) {
            translation *= -1;
        }
        child.setTranslationY(translation);
        return true;
    }

}
