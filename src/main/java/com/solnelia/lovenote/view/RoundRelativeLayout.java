/*
 * A RelativeLayout whose outline is a rounded rectangle and whose drawing, children included, is
 * clipped to it. clipRound is package-private and is shared with RoundTextView.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 四角裁成圆角的 RelativeLayout
 */
public class RoundRelativeLayout extends RelativeLayout {

    private static final float RADIUS_DP = 8f;

    public RoundRelativeLayout(Context context) {
        super(context);
        clipRound(this, RADIUS_DP);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipRound(this, RADIUS_DP);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipRound(this, RADIUS_DP);
    }

    static void clipRound(View view, float radiusDp) {
        // The radius is given in dp and converted to px once at setup. For example, 8 dp at
        // density 2.0 becomes 16 px.
        float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The platform asks for the outline again as the view's size changes, so the
                // rounded rectangle follows resizes. setClipToOutline below makes it clip.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

}
