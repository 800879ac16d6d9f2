/*
 * Shows a user's avatar in a Fresco drawee view with rounded corners, picking between a bundled
 * default image, a cached local file and a network request. Each constructor sends the hierarchy
 * through configureHierarchy, which sets fade, center crop, corner rounding, placeholder and a
 * circular progress drawable. displayAvatar is the main entry point: an empty URL shows a default
 * resource, a non-empty cached file last modified at least ten minutes ago is loaded from disk,
 * and anything else goes through loadUrlAvatar. Both loading paths end in setController(Uri),
 * which fixes the request size in shared fields and attaches a logging listener. The inner
 * drawables paint filled circles sized from the view's width, one of them as a pie-shaped progress
 * indicator.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.DrawableUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.solnelia.base.common.FileUtils;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.UriUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CacheDirs;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.helper.ImageErrorReporter;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.core.image.FrescoHelper;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.User;

import java.io.File;

public class FrescoRectAvatarView extends SimpleDraweeView {

    /**
     * Request size in pixels, zero until setController(Uri) first fills it; once both are positive
     * they are reused for every later request, even if the view is later resized.
     */
    private int avatarWidth, avatarHeight;

    public FrescoRectAvatarView(Context context) {
        super(context);
        configureHierarchy(null);
    }

    public FrescoRectAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureHierarchy(null);
    }

    public FrescoRectAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureHierarchy(null);
    }

    public FrescoRectAvatarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        configureHierarchy(null);
    }

    public FrescoRectAvatarView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        configureHierarchy(hierarchy);
    }

    /**
     * A null argument falls back to the view's current hierarchy, and a fresh one is built and
     * installed only when none exists, so the settings below apply to the hierarchy the view
     * actually draws.
     */
    private void configureHierarchy(GenericDraweeHierarchy hierarchy) {
        if (hierarchy == null) {
            hierarchy = getHierarchy();
            if (hierarchy == null) {
                hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                setHierarchy(hierarchy);
            }
        }
        hierarchy.setFadeDuration(300); // 渐变时间，也可以在XML里面调
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // RoundingParams takes the radius in pixels, so the visible corner size shrinks on denser
        // screens.
        RoundingParams rp = RoundingParams.fromCornersRadius(10);
        hierarchy.setRoundingParams(rp);
        hierarchy.setPlaceholderImage(CoupleUtils.getAvatarResRect(null)); // 占位图
        // Fresco drives this drawable's level from 0 to 10000 as the download progresses.
        hierarchy.setProgressBarImage(new CircleProgressDrawable(), ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    /**
     * Resolves the raw value through AvatarUtils before loading, so the emptiness test below is on
     * the resolved URL, not the input.
     */
    private void loadUrlAvatar(String url, User user) {
        String avatarUrl = AvatarUtils.getUrl(url);
        // An empty resolved URL shows the local default for this user instead of starting a
        // request.
        if (StringUtils.isEmpty(avatarUrl)) {
            setImageResource(CoupleUtils.getAvatarResRect(user));
            return;
        }
        Uri uri = Uri.parse(avatarUrl);
        setController(uri);
    }

    /**
     * The size is resolved in order: measured size, then layout params, then a screen fraction.
     * Layout params of MATCH_PARENT or WRAP_CONTENT are negative and fall through to the last
     * step; on a 1080x2340 screen that gives 54x78. This overloads the framework
     * setController(DraweeController) called at the end.
     */
    private void setController(Uri url) {
        // 图片大小
        if (avatarWidth <= 0 || avatarHeight <= 0) {
            avatarWidth = getWidth();
            avatarHeight = getHeight();
            if (avatarWidth <= 0 || avatarHeight <= 0) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    avatarWidth = lp.width;
                    avatarHeight = lp.height;
                }
                if (avatarWidth <= 0 || avatarHeight <= 0) {
                    avatarWidth = ScreenUtils.getScreenWidth(MyApp.getInstance()) / 20;
                    avatarHeight = ScreenUtils.getScreenHeight(MyApp.getInstance()) / 30;
                }
            }
        }
        ImageRequest request = FrescoHelper.buildRequest(url, avatarWidth, avatarHeight).build();
        PipelineDraweeControllerBuilder builder = FrescoHelper.newController(this, url, request)
                .setTapToRetryEnabled(false);
        // The listener only logs; a failure is also passed to ImageErrorReporter, and tap-to-retry
        // is off, so a failed load stays failed until the next display call.
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                LogUtils.e(FrescoRectAvatarView.class, "onFailure", throwable.getMessage());
                ImageErrorReporter.report();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Without image info there is nothing to log, so the method returns early instead
                // of dereferencing null.
                if (imageInfo == null) {
                    LogUtils.e(FrescoRectAvatarView.class, "onFinalImageSet", "imageInfo == null");
                    return;
                }
                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                int width = imageInfo.getWidth();
                int height = imageInfo.getHeight();
                int quality = qualityInfo.getQuality();
                boolean goodEnoughQuality = qualityInfo.isOfGoodEnoughQuality();
                boolean fullQuality = qualityInfo.isOfFullQuality();
                LogUtils.d(FrescoRectAvatarView.class, "onFinalImageSet",
                        " width = " + width + " height = " + height + " quality = " + quality +
                                " goodEnoughQuality = " + goodEnoughQuality + " fullQuality = " + fullQuality);
            }
        });
        setController(builder.build());
    }

    /**
     * 设置文件
     */
    private void setDataFile(File file) {
        // A null file is ignored and the view keeps whatever image it already shows.
        if (file == null) return;
        Uri url = UriUtils.fromDirAndFile(CacheDirs.getCacheDir(), file);
        setController(url);
    }

    /**
     * The id is matched first against the signed-in user, then against the partner, so the right
     * User reaches the default-image choice; an id matching neither passes null.
     */
    public void displayForUserId(String url, long userId) {
        User me = UserSession.getMe();
        User partner = UserSession.getPartner();
        if (me != null && me.getId() == userId) {
            displayAvatar(url, me);
        } else if (partner != null && partner.getId() == userId) {
            displayAvatar(url, partner);
        } else {
            displayAvatar(url, null);
        }
    }

    public void displayAvatar(String url, User user) {
        if (StringUtils.isEmpty(url)) {
            setImageResource(CoupleUtils.getAvatarResRect(user));
            return;
        }
        // A network load is used when the URL is not cached or its cache file is missing or empty.
        if (!CacheDirs.isCached(url)) {
            loadUrlAvatar(url, user);
            return;
        }
        File cacheFile = CacheDirs.getCacheFile(url);
        if (cacheFile == null || FileUtils.isFileEmpty(cacheFile)) {
            loadUrlAvatar(url, user);
            return;
        }
        // lastModified returns 0 when the time cannot be read, so the fileTime > 0 test sends such
        // files to the network path.
        long fileTime = cacheFile.lastModified(); // 毫秒为单位
        long tenMinutesAgo = DateUtils.getCurrentMillis() - 10 * 60 * 1000;
        // Only a file at least ten minutes old is shown from disk: one written fifteen minutes ago
        // loads locally, one written five minutes ago is fetched again by URL.
        if (fileTime > 0 && fileTime <= tenMinutesAgo) {
            setDataFile(cacheFile);
        } else {
            loadUrlAvatar(url, user);
        }
    }

    /**
     * No user is supplied, so an empty URL falls back to the default image chosen for null.
     */
    public void setData(String url) {
        displayAvatar(url, null);
    }


    /**
     * The radius is half the owning view's width rather than a size derived from this drawable's
     * bounds, so the circle tracks the view even when Fresco scales the drawable with
     * CENTER_INSIDE.
     */
    public class CircleProgressDrawable extends Drawable {
        private int maxLevel = 10000;
        private Paint backgroundPaint, progressPaint; // 画笔
        private int level;

        public CircleProgressDrawable() {
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(Color.parseColor("#FF000000"));
            backgroundPaint.setStyle(Paint.Style.FILL); // 实心圆

            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(Color.parseColor("#77FFFFFF"));
            progressPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            canvas.drawCircle(b.centerX(), b.centerY(), FrescoRectAvatarView.this.getWidth() / 2, backgroundPaint);
            drawProgress(canvas, level, progressPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            progressPaint.setAlpha(180);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            progressPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The opacity is derived from the progress paint's colour, whose alpha is partial, so
            // Fresco treats this drawable as translucent.
            return DrawableUtils.getOpacityFromColor(progressPaint.getColor());
        }

        @Override
        protected boolean onLevelChange(int level) {
            this.level = level;
            if (level <= 0 || level >= maxLevel) {
                return false;
            } else {
                invalidateSelf();
                return true;
            }
        }

        private void drawProgress(Canvas canvas, int level, Paint paint) {
            if (level > 0) {
                float r = FrescoRectAvatarView.this.getWidth() / 2f; // 半径
                Rect b = this.getBounds();
                int cx = b.centerX();
                int cy = b.centerY();
                RectF rect = new RectF();
                rect.left = cx - r;
                rect.top = cy - r;
                // Equivalent to cx + r, giving a square of side 2r centred on the bounds for the
                // arc.
                rect.right = cx - r + r * 2f;
                rect.bottom = cy - r + r * 2f;
                // Level 2500 gives 0.25 and a 90-degree sweep; level 5000 gives a half disc.
                float progress = level / (float) maxLevel;
                // Starting at -90 degrees begins the sweep at twelve o'clock, and useCenter true
                // closes the arc into a pie wedge instead of a ring.
                canvas.drawArc(rect, -90f, progress * 360f, true, paint);
            }
        }
    }



    /**
     * Draws one filled circle centred on its bounds, with a radius of half the owning view's
     * width.
     */
    public class CircleMaskDrawable extends Drawable {
        private Paint maskPaint; // 画笔

        public CircleMaskDrawable() {
            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setColor(Color.parseColor("#FF000000"));
            maskPaint.setStyle(Paint.Style.FILL); // 实心圆
        }

        private void drawCircle(Canvas canvas, Paint paint) {
            Rect b = getBounds();
            canvas.drawCircle(b.centerX(), b.centerY(), FrescoRectAvatarView.this.getWidth() / 2, paint);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            drawCircle(canvas, maskPaint);
        }

        @Override
        public void setAlpha(int i) {
            maskPaint.setAlpha(180);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            maskPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The opacity is reported as translucent whatever colour or filter the paint carries.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
