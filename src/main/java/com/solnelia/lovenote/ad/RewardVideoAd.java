/*
 * Loads a TTAdSdk full-screen video ad, shows it as soon as it loads, and asks the app's API to
 * grant coins for it. loadAd depends on AdSdkManager.init having run, since getAdManager throws
 * otherwise. Finishing the video sends a coin request of kind rewardType, and clicking the ad bar
 * sends one of kind barClickRewardType unless rewardDisabled is set. Each successful request posts
 * event 6200 on EventBus. The optional RewardAdListener is told about completion, and about close
 * together with whether the video was skipped.
 */
package com.solnelia.lovenote.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Coin;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class RewardVideoAd {

    private boolean adLoading;
    private BaseActivity activity;
    private TTAdNative adNative;
    private AdSlot adSlot;

    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Set only by onSkippedVideo and never cleared, so after one skip every later onAdClose on
     * this instance reports true.
     */
    private boolean skippedVideo = false;
    /**
     * Read when the bar is clicked, so calling setRewardDisabled while an ad is showing still
     * takes effect for that ad.
     */
    private boolean rewardDisabled = false;

    private RewardAdListener listener;

    private int rewardType;
    private int barClickRewardType;

    private String codeId;

    public void release() {
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    private void reset() {
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores settings; no SDK call happens until loadAd.
     */
    public RewardVideoAd(
            int rewardType, // 视频播放完成奖励的类型
            int barClickRewardType, // 点击广告栏奖励的类型
            BaseActivity activity,
            String codeId,
            boolean rewardDisabled // 为true时点击广告栏不再奖励
    ) {
        this.rewardType = rewardType;
        this.barClickRewardType = barClickRewardType;
        this.activity = activity;
        this.codeId = codeId;
        this.rewardDisabled = rewardDisabled;
    }

    public void setRewardDisabled(boolean rewardDisabled) {
        this.rewardDisabled = rewardDisabled;
    }

    private void buildSlot() {
        new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true) // 支持deep link(深链)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(100f, 100f) //期望模板广告view的size,单位dp
                .build();
    }

    public void loadAd() {
        // A new TTAdNative is created on each loadAd call, bound to the activity given at
        // construction.
        adNative = AdSdkManager.getAdManager().createAdNative(activity);
        UserSession.prepare();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Any load error only shows a toast, and the listener is not called, so a caller
                // waiting for onAdClosed hears nothing.
                ToastUtil.toastLongMessage("网络异常");
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The interaction listener is attached before showFullScreenVideoAd, so the events
                // of the showing ad reach it.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (rewardDisabled) return;
                        addCoin(barClickRewardType);
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onAdClosed(skippedVideo);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // The coin request is sent and the listener is told right away; the
                        // listener does not wait for the server's answer.
                        addCoin(rewardType);
                        if (listener != null) {
                            listener.onVideoComplete2();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        skippedVideo = true;
                    }
                });

                ttFullScreenVideoAd.showFullScreenVideoAd(
                        activity,
                        TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                        null
                );
            }
        });
    }
    /**
     * Sends a Coin carrying only the given kind to moreCoinAdd through ApiClient.enqueue, along
     * with the result of activity.showWaitDialog(true). On failure nothing happens, and the call
     * is then passed to activity.addResultObserver.
     */
    private void addCoin(int kind) {
        Coin coin = new Coin();
        coin.setKind(kind);
        retrofit2.Call<Result> call = new ApiClient().create(API.class).moreCoinAdd(coin);
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data newData) {
                // The event carries a new empty Coin, not the server's data, so subscribers get
                // only the 6200 signal.
                EventBus.postMessage(new EventBus.EventMessage<>(6200, new Coin()));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data newData) {
            }
        });
        activity.addResultObserver(call);
    }

    /**
     * onVideoComplete2 fires right after the completion reward request is sent, and onAdClosed
     * carries the sticky skip flag.
     */
    public interface RewardAdListener {
        void onVideoComplete2();
        void onAdClosed(boolean skippedVideo);

        void onAdVideoBarClick();
    }
}
