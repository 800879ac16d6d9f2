/*
 * An auto-playing carousel on the youth Banner that shows Broadcast covers with titles and opens
 * content by the broadcast's type when tapped. startBanner configures and starts the banner, keeps
 * the Activity and installs a tap listener. setDataList supplies the pages and stores the list
 * that the listener indexes by page position. openBroadcast then chooses the screen: a broadcast
 * detail page, a web page, a full-size image, or a challenge screen picked by VIP status.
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
import com.solnelia.lovenote.controller.activity.more.BroadcastActivity;
import com.solnelia.lovenote.controller.activity.more.SignChallengerActivity;
import com.solnelia.lovenote.controller.activity.more.VipChallengeActivity;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.entity.Broadcast;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class BroadcastBanner extends Banner {
    private List<Broadcast> broadcastList;
    private Activity activity;

    public BroadcastBanner(Context context) {
        super(context);
    }

    public BroadcastBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BroadcastBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Configures paging, animation and a 4000 ms interval, and starts the banner. The tap listener
     * is set after start and takes effect from then on.
     */
    public void startBanner(Activity activity) {
        this.activity = activity;
        setImageLoader(new FrescoImageLoader());
        setBannerStyle(1);
        setBannerAnimation(Transformer.Accordion);
        isAutoPlay(true);
        setViewPagerIsScroll(true);
        setDelayTime(4000);
        start();
        setOnBannerListener(position -> {
            // Taps are ignored until setDataList has run, and for any position beyond the stored
            // list. For example, position 3 with a list of size 3 returns without action.
            if (broadcastList == null) {
                return;
            }
            if (broadcastList.size() <= position) {
                return;
            }
            Broadcast broadcast = broadcastList.get(position);
            openBroadcast(broadcast);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch event, stops the parent from intercepting, so vertical scrolling
        // containers do not steal the carousel's swipes.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * One FrescoView per page, sized to the screen width and 160 dp high.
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
            // Paths come from picList in setDataList, which holds cover URLs as Strings.
            String url = (String) path;
            int width = ScreenUtils.getScreenWidth(context);
            int height = ConvertUtils.dp2px(160);
            imageView.setWidthAndHeight(width, height);
            imageView.setData(url);
        }
    }

    /**
     * A null or empty list becomes an empty list, so the listener's guards and the loop see a
     * non-null list.
     */
    public void setDataList(List<Broadcast> broadcastList) {
        this.broadcastList = broadcastList;
        if (this.broadcastList == null || this.broadcastList.size() <= 0) {
            this.broadcastList = new ArrayList<>();
        }
        List<String> picList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Null entries are skipped and get no page, while the listener still indexes the stored
        // list, which keeps those null entries.
        for (Broadcast broadcast : this.broadcastList) {
            if (broadcast == null) {
                continue;
            }
            //设置图片加载地址
            picList.add(broadcast.getCover());
            titleList.add(broadcast.getTitle());
        }
        // Covers and titles are added in pairs, so both lists have the same length, and that
        // length becomes the off-screen page limit.
        update(picList, titleList);
        setOffscreenPageLimit(Math.max(picList.size(), titleList.size()));
    }

    private void openBroadcast(Broadcast broadcast) {
        if (broadcast == null) {
            return;
        }
        // contentText is read as a URL for types 1 and 2. Type 0 and any unlisted type, for
        // example 5, fall through to the broadcast detail screen.
        int type = broadcast.getContentType();
        switch (type) {
            case 0: // 广播
            default:
                BroadcastActivity.start(activity, broadcast);
                break;
            case 1: // 网页
                String text = broadcast.getContentText();
                String title = broadcast.getTitle();
                WebActivity.start(activity, title, text);
                break;
            case 2: // 图片
                String imgUrl = broadcast.getContentText();
                BigImageActivity.start(activity, imgUrl, null);
                break;
            // Type 3 chooses by UserSession.isVip at the time of the tap: VIP users get
            // VipChallengeActivity, and all others get SignChallengerActivity.
            case 3:
                boolean member = UserSession.isVip();
                if (member) {
                    VipChallengeActivity.start(activity);
                } else {
                    SignChallengerActivity.start(activity);
                }
                break;
        }
    }

}
