/*
 * A SimpleDraweeView that loads an image from a string or a File through FrescoHelper and reports
 * results to two optional listeners. Callers set display options and decode size first, then call
 * setData or setDataFile. load reads width and height when it builds the request, so
 * setWidthAndHeight must come before setData. LoadListener hears success and failure from the
 * controller. BitmapListener receives a copy of the decoded bitmap, made in a postprocessor and
 * posted through the app's Handler.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.image.FrescoHelper;
import com.solnelia.lovenote.main.MyApp;

import java.io.File;

/**
 * 加载网络或本地图片的控件：可设解码尺寸、圆角、加载和取图回调
 */
public class FrescoView extends SimpleDraweeView {

    public interface LoadListener {
        void onLoadSuccess(FrescoView view, ImageInfo imageInfo);

        void onLoadFailure(FrescoView view);
    }

    public interface BitmapListener {
        void onBitmapReady(FrescoView view, Bitmap bitmap);

        void onBitmapFailed(FrescoView view);
    }

    /**
     * 圆角半径（像素）
     */
    private static final float CORNER_RADIUS = 10f;

    private int width;
    private int height;
    /**
     * Both listener fields are read when a callback fires, not captured at load. Clearing one
     * stops later callbacks from reaching it.
     */
    private LoadListener loadListener;
    private BitmapListener bitmapListener;

    public FrescoView(Context context) {
        super(context);
    }

    public FrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FrescoView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * 占位图、是否渐显，以及四个角（左上、右上、右下、左下）是否为圆角，是否显示加载进度
     */
    public void setDisplayOptions(@Nullable Drawable placeholder, boolean fadeIn,
                                  boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft,
                                  boolean showProgress) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // Every call forces CENTER_CROP, overriding any scale type a subclass or XML set earlier,
        // such as FrescoBigView's FIT_CENTER.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // A null placeholder keeps the current one instead of clearing it.
        if (placeholder != null) hierarchy.setPlaceholderImage(placeholder);
        hierarchy.setFadeDuration(fadeIn ? 300 : 0);
        // Each unchecked corner gets radius 0. For example, topLeft and topRight true with the
        // others false rounds only the top edge by 10 px.
        RoundingParams rp = RoundingParams.fromCornersRadii(
                topLeft ? CORNER_RADIUS : 0, topRight ? CORNER_RADIUS : 0,
                bottomRight ? CORNER_RADIUS : 0, bottomLeft ? CORNER_RADIUS : 0);
        hierarchy.setRoundingParams(rp);
        // Passing null removes a progress bar that an earlier call added.
        hierarchy.setProgressBarImage(showProgress ? new com.facebook.drawee.drawable.ProgressBarDrawable() : null);
    }

    /**
     * 解码尺寸（像素），0 为原图大小
     */
    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setBitmapListener(BitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    /**
     * 存储地址或网络地址；为空时清空图片
     */
    public void setData(String url) {
        // An empty url detaches the controller, so the view drops its image instead of keeping a
        // stale one.
        if (StringUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        // The string passes through AvatarUtils.getUrl before it becomes a Uri. setDataFile skips
        // that step.
        load(Uri.parse(AvatarUtils.getUrl(url)));
    }

    public void setDataFile(File file) {
        // A null file is ignored and, unlike an empty url in setData, leaves the current image in
        // place.
        if (file == null) return;
        load(Uri.fromFile(file));
    }

    private void load(Uri uri) {
        ImageRequestBuilder request = FrescoHelper.buildRequest(uri, width, height);
        if (bitmapListener != null) {
            // The postprocessor is attached only when a BitmapListener is already set at load
            // time. A listener set later gets no bitmap from this load.
            request.setPostprocessor(new BasePostprocessor() {
                @Override
                public void process(Bitmap bitmap) {
                    // The image pipeline owns the bitmap passed to process, so the listener gets
                    // its own immutable ARGB_8888 copy.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    // process runs on a pipeline thread, so the callback is posted through the
                    // app's Handler. The field is checked again there because it may have been
                    // cleared in the meantime.
                    MyApp.getInstance().getHandler().post(() -> {
                        if (bitmapListener != null) bitmapListener.onBitmapReady(FrescoView.this, copy);
                    });
                }
            });
        }
        PipelineDraweeControllerBuilder builder = FrescoHelper.newController(this, uri, request.build());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // onFinalImageSet fires for the final image, not for intermediate results, and
                // success is reported only when imageInfo is non-null.
                if (loadListener != null && imageInfo != null) loadListener.onLoadSuccess(FrescoView.this, imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failure notifies both listeners, so a BitmapListener learns of it even though
                // no postprocessor ran.
                if (loadListener != null) loadListener.onLoadFailure(FrescoView.this);
                if (bitmapListener != null) bitmapListener.onBitmapFailed(FrescoView.this);
            }
        });
        setController(builder.build());
    }

}
