/*
 * Builds Fresco image requests and controllers: buildRequest can ask the pipeline to decode at a
 * smaller size, and newController wraps a request for a SimpleDraweeView.
 */
package com.solnelia.lovenote.core.image;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoHelper {

    /**
     * 按显示尺寸解码的请求
     */
    public static ImageRequestBuilder buildRequest(Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Only applied when both sizes are positive; zero or a negative value leaves the image
        // decoded at full size.
        if (width > 0 && height > 0) builder.setResizeOptions(new ResizeOptions(width, height));
        return builder;
    }

    /**
     * 复用该控件原有 controller 的构建器
     */
    public static PipelineDraweeControllerBuilder newController(SimpleDraweeView view, Uri uri, ImageRequest request) {
        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one, and animated images start on their own; the caller still builds the controller and
        // sets it on the view.
        return Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(uri)
                .setImageRequest(request)
                .setAutoPlayAnimations(true);
    }

}
