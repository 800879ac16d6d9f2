/*
 * Shows a four-page swipeable guide whose row of dot images both follows and sets the current
 * page, and holds a routine that loads a full-screen splash ad. The base class hooks run in this
 * order: getLayoutId styles the status bar and picks the layout, initData builds the pages and
 * dots, and bindViews creates the ad loader, records that the guide was shown, and registers the
 * activity as its own page listener. From then on, onPageSelected calls updateDots so that exactly
 * one dot is marked selected. The ad routine replaces the root's children with the ad view, and on
 * load error, timeout, skip or countdown end it calls goToMain. Every time the activity starts, it
 * finishes all other activities in the stack.
 */
package com.solnelia.lovenote.controller.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.component.ActivityStack;
import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.AdSdkManager;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.adapter.FragmentListPagerAdapter;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.fragment.main.StepFourFragment;
import com.solnelia.lovenote.controller.fragment.main.StepOneFragment;
import com.solnelia.lovenote.controller.fragment.main.StepThreeFragment;
import com.solnelia.lovenote.controller.fragment.main.StepTwoFragment;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ViewPager page-change listener, but only onPageSelected does any work.
 */
public class SplashActivity extends BaseActivity<SplashActivity> implements ViewPager.OnPageChangeListener {

    /**
     * Passed as the last argument of loadSplashAd, the wait the ad loader is given before
     * onTimeout fires.
     */
    private static final int SPLASH_TIMEOUT = 3000;
    /**
     * The bound fields are package-private so SplashActivity_ViewBinding can assign and clear them
     * directly.
     */
    @BindView(R.id.vp_splash)
    ViewPager vpSplash;
    @BindView(R.id.li_dots_layout)
    LinearLayout dotsLayout;
    @BindView(R.id.root)
    RelativeLayout mRelativeLayout;
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Holds one dot per fragment, indexed like the pages, and is filled from dotsLayout's children
     * in initDots.
     */
    private ImageView[] dotViews; // 底部小点集合

    /**
     * Index of the dot currently drawn as selected; updateDots keeps it equal to the last selected
     * page.
     */
    private int currentDot; // 当前打点index
    /**
     * Created in bindViews, so loadSplashAd can only run after bindViews.
     */
    private TTAdNative adNative;

    private static final String LOG_TAG = "dev debug";
    String defaultUser = "user0";
    String encodedPayload = "eJwszsHKgkAUBeB3udv-x*7o2DgDLWwXtQiawNxJTtO1koupJNG7Bzbb88E55w12d4jci6lzYLJlGuP-HFHt2p4u5DowILROMYOfPOtbxUw1GCERpVBayiDkwcBUrROPC180*sr2eCpbLv8Gn2MzbguezsNeWb4PNt-IVajs6eHAiFTrTCVKhQvjvB1HCJ9vAAAA--8wXzCj";

    /**
     * Slot id placed in the AdSlot request.
     */
    private String adCodeId = "YOUR_AD_CODE_ID";


    /**
     * Returns without launching when a SplashActivity is already on top of ActivityStack, so
     * repeated calls don't stack copies; SINGLE_TOP also lets the system reuse a top instance.
     */
    public static void startNewTask(Activity activity) {
        Activity top = ActivityStack.getTopActivity();
        String name = SplashActivity.class.getName();
        // With an empty stack top is null, and the launch goes ahead.
        if (top != null && top.getComponentName().getClassName().equals(name)) return;
        Intent i = new Intent(activity, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, i);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        StatusBarUtil.setStatusBarTransparent(activity);
        StatusBarUtil.setImmersive(activity, true);
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        fragments.add(StepOneFragment.newInstance());
        fragments.add(StepTwoFragment.newInstance());
        fragments.add(StepThreeFragment.newInstance());
        fragments.add(StepFourFragment.newInstance());

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vpSplash.setAdapter(pagerAdapter);

        // Must follow the list setup, because initDots sizes the dot array from fragments.size().
        initDots();
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        adNative = AdSdkManager.getAdManager().createAdNative(this);
        UserSession.setGuideShown(Boolean.TRUE);
        addPageListener();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {

    }


    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    /**
     * Requires dotsLayout to have at least fragments.size() children, each an ImageView; a missing
     * child makes getChildAt return null and the listener call fail.
     */
    private void initDots() {
        dotViews = new ImageView[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            dotViews[i] = (ImageView) dotsLayout.getChildAt(i);
            final int i1 = i;
            // The index is copied to a final local for the lambda; tapping dot 2 calls
            // setCurrentItem(2), which fires onPageSelected and so moves the selected dot.
            dotViews[i].setOnClickListener(v -> vpSplash.setCurrentItem(i1));
            // Dot 0 is skipped here because it is set to the selected image just after the loop.
            if (i != 0) {
                dotViews[i].setImageResource(R.mipmap.ic_bottom_dots_unselected);
            }
        }
        currentDot = 0;
        dotViews[currentDot].setImageResource(R.mipmap.ic_bottom_dots_selected);
    }

    private void addPageListener() {
        vpSplash.addOnPageChangeListener(this);
    }

    /**
     * Requests a 1080 by 1920 splash image; load errors, timeouts, an ad view that can't be shown,
     * skips and the end of the ad countdown all go to goToMain.
     */
    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int i, String s) {
                Log.d(LOG_TAG,String.valueOf(s));
                showToast(s);
                goToMain();
            }

            @Override
            @MainThread
            public void onTimeout() {
                ToastUtil.toastLongMessage("网络链接异常");
                goToMain();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) return;

                View splashView = ttSplashAd.getSplashView();
                // The ad view is attached only if it exists, the root is still bound and the
                // activity isn't finishing; removeAllViews swaps out the pager and dots for the
                // ad.
                if (splashView != null && mRelativeLayout != null && !SplashActivity.this.isFinishing()) {
                    mRelativeLayout.removeAllViews();
                    mRelativeLayout.addView(splashView);
                } else {
                    goToMain();
                }
                // 监听广告事件
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    @Override
                    public void onAdSkip() {
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMain();
                    }
                });
                // 是否为下载类型广告
                if (ttSplashAd.getInteractionType() == 4) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // Set to true on the first progress callback and never reset; no other
                        // callback reads it.
                        boolean downloadActive = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT);
    }

    private void updateDots(final int position) {
        // Ignores positions outside 0..size-1 and a re-selection of the current dot; with four
        // pages, moving from 1 to 3 marks dot 3 selected, dot 1 unselected, then sets currentDot
        // to 3.
        if (position < 0 || position > fragments.size() - 1 || currentDot == position) return;

        dotViews[position].setImageDrawable(null);
        dotViews[position].setImageResource(R.mipmap.ic_bottom_dots_selected);
        dotViews[currentDot].setImageDrawable(null);
        dotViews[currentDot].setImageResource(R.mipmap.ic_bottom_dots_unselected);
        currentDot = position;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // 关闭其他activity
        for (Activity other : ActivityStack.getActivities()) {
            // Compares by identity with the base class's activity reference, so only that instance
            // survives.
            if (other != activity) {
                other.finish();
            }
        }
    }

    /**
     * Shows the message as a long toast; onError passes the SDK's error text straight through.
     */
    private void showToast(String msg) {
        ToastUtil.toastLongMessage(msg);
    }

    private void goToMain() {
    }
}
