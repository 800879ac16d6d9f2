/*
 * An AppCompatTextView clipped to a 20 dp rounded outline by the package-private
 * RoundRelativeLayout.clipRound. Each constructor applies it because only one runs per instance.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 背景四角裁成圆角的文字
 */
public class RoundTextView extends AppCompatTextView {

    private static final float RADIUS_DP = 20f;

    public RoundTextView(Context context) {
        super(context);
        RoundRelativeLayout.clipRound(this, RADIUS_DP);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundRelativeLayout.clipRound(this, RADIUS_DP);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundRelativeLayout.clipRound(this, RADIUS_DP);
    }

}
