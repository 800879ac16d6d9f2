/*
 * An auto-playing image carousel built on the youth Banner that shows BackgroudImage items and
 * opens a target when a page is tapped. startBanner configures and starts the carousel with a
 * Fresco-based loader and keeps the Activity used for navigation. setDataList turns each item into
 * an image URL and a title and pushes both to the banner, keeping the list so that a tapped page
 * position can be mapped back to its item. openBanner then uses the item's href type to choose a
 * web page, a full-size image, or nothing.
 */
package com.solnelia.lovenote.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.controller.activity.common.WebActivity;
import com.solnelia.lovenote.model.bean.BackgroudImage;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class BackgroudImageBanner extends Banner {
    private List<BackgroudImage> imageList;
    private Activity activity;

    public BackgroudImageBanner(Context context) {
        super(context);
    }

    public BackgroudImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroudImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets up paging, animation and a 4000 ms interval, then starts the banner. The activity is
     * stored here because openBanner launches screens from it. The tap listener reads imageList by
     * page position, so setDataList must have supplied the list before a page is tapped.
     */
    public void startBanner(Activity activity) {
        this.activity = activity;
        setImageLoader(new FrescoImageLoader());
        setBannerStyle(1);
        setBannerAnimation(Transformer.Accordion);
        isAutoPlay(true);
        setViewPagerIsScroll(true);
        setDelayTime(4000);
        // A tapped page opens what its href type names.
        setOnBannerListener(position -> openBanner(imageList.get(position)));
        start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch event, asks the parent not to intercept, so an enclosing scrolling
        // container does not take over horizontal swipes on the carousel.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds one FrescoView per page. Each image is sized to the full screen width and a fixed
     * height of 160 dp.
     */
    private static class FrescoImageLoader implements ImageLoaderInterface<FrescoView> {
        @Override
        public FrescoView createImageView(Context context) {
            FrescoView view = new FrescoView(context);
            view.setDisplayOptions(null, true,
                    true, true,
                    true, true, true);
            return view;
        }

        @Override
        public void displayImage(Context context, Object path, FrescoView imageView) {
            // The banner passes entries from the picList given to update, which are Strings, so
            // the cast holds for data set through setDataList.
            String url = (String) path;
            int width = ScreenUtils.getScreenWidth(context);
            int height = ConvertUtils.dp2px(160);
            imageView.setWidthAndHeight(width, height);
            imageView.setData(url);
        }
    }

    /**
     * A null or empty list is replaced by an empty list, so the loop and the tap listener always
     * work on a non-null list.
     */
    public void setDataList(List<BackgroudImage> imageList) {
        this.imageList = imageList;
        if (this.imageList == null || this.imageList.size() <= 0) {
            this.imageList = new ArrayList<>();
        }
        List<String> picList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // A null item stops the method here, so update is not called for that list.
        for (BackgroudImage image : this.imageList) {
            if (image == null) {
                return;
            }
            //设置图片加载地址
            picList.add(image.getBanner_image());
            titleList.add(image.getBanner_name());
        }
        // Picture and title lists are filled together, so they have equal length. For example,
        // three items give three pages and three titles.
        update(picList, titleList);
        // Keeps every page alive off screen. With three items the limit is 3.
        setOffscreenPageLimit(Math.max(picList.size(), titleList.size()));
    }

    private void openBanner(BackgroudImage image) {
        if (image == null) {
            return;
        }
        // Type 0 and any unknown value do nothing. Type 1 opens banner_href_url in WebActivity,
        // with banner_name as the title. Type 2 shows banner_image full size.
        int bannerHrefType = image.getBanner_href_type();
        switch (bannerHrefType) {
            case 0: // 不跳转
            default:
                break;
            case 1: // 网页
                String bannerHrefUrl = image.getBanner_href_url();
                String bannerName = image.getBanner_name();
                WebActivity.start(activity, bannerName, bannerHrefUrl);
                break;
            case 2: // 图片
                String bannerImage = image.getBanner_image();
                BigImageActivity.start(activity, bannerImage, null);
                break;
        }
    }
}
