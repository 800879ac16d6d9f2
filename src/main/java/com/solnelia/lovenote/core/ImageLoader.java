/*
 * Loads an image address into an ImageView with Glide, with rounded corners when a radius is
 * given.
 */
package com.solnelia.lovenote.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solnelia.base.common.ConvertUtils;

public class ImageLoader {

    /**
     * radius 为圆角（dp），0 为直角
     */
    public static void load(ImageView view, String url, int radius) {
        // The radius is converted from dp to px before RoundedCorners; zero or a negative value
        // applies no transformation.
        RequestOptions options = radius > 0
                ? RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(radius)))
                : new RequestOptions();
        Glide.with(view).load(url).apply(options).into(view);
    }

}
