/*
 * A FrescoView subclass that adds no behaviour and offers only the one- and two-argument
 * constructors.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示本地资源图片的 FrescoView（如启动页背景）
 */
public class FrescoNativeView extends FrescoView {

    public FrescoNativeView(Context context) {
        super(context);
    }

    public FrescoNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
