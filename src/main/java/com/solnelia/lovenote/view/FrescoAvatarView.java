/*
 * A FrescoRectAvatarView whose hierarchy switches to circular rounding in every constructor, after
 * the parent has set it up. Each constructor repeats the call because only one of them runs for a
 * given instance.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/**
 * 圆形头像，加载规则同 FrescoRectAvatarView
 */
public class FrescoAvatarView extends FrescoRectAvatarView {

    public FrescoAvatarView(Context context) {
        super(context);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public FrescoAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public FrescoAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

}
