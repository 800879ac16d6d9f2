/*
 * Requests native express template ads through the com.qq.e SDK and relays the results to a
 * caller-supplied NativeAdListener. loadNativeAd first needs the phone-state and storage
 * permissions and non-empty app and slot ids from UserSession; otherwise it returns without
 * calling anything. It then builds a NativeExpressAD with an anonymous listener, sets click,
 * download-confirm and video options, and requests numCount ads. On load, each video ad gets a
 * media listener that only logs, and then the list goes to the caller; closes are also forwarded.
 * Render, exposure, click, overlay and no-ad events are only logged, and describeAd and
 * describeVideo build that log text.
 */
package com.solnelia.lovenote.ad;

import android.content.Context;

import com.solnelia.base.common.LogUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.system.PermissionUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.entity.AdInfo;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdLoader {

    /**
     * onADLoaded receives the whole non-empty list after video ads have their media listener
     * attached, and onAdClosed receives the view the SDK reports as closed. No failure callback
     * exists, so a load that yields nothing reaches the caller only as silence.
     */
    public interface NativeAdListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onAdClosed(NativeExpressADView view);
    }

    // 原生模板广告加载器
    public static void loadNativeAd(
            Context context,
            int width,
            int height,
            int numCount,
            NativeAdListener listener
    ) {
        // 检查权限
        if (!hasRequiredPermissions(context)) {
            // A missing permission ends the call before any SDK object is created, and the
            // listener is never called.
            return;
        }
        // The ids are read fresh from the session on every call, and the slot comes from
        // getTopicPostPosId.
        AdInfo adInfo = UserSession.getAdInfo();
        String appId = adInfo.getAppId();
        String posId = adInfo.getTopicPostPosId();
        // An empty app id or slot id aborts silently in the same way as a missing permission.
        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(posId)) {
            return;
        }
        // The anonymous listener captures the caller's listener, which may be null, so each
        // forwarding call below checks it first.
        NativeExpressAD adManager = new NativeExpressAD(context, new ADSize(width, height), appId, posId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        LogUtils.i(NativeAdLoader.class, "onADLoaded", "onADLoaded");
                        // A null or empty list returns before the caller hears anything, so
                        // NativeAdListener.onADLoaded only ever gets at least one view.
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        for (final NativeExpressADView adView : list) {
                            // 2 为视频类型广告
                            if (adView.getBoundData().getAdPatternType() == 2) {
                                // Every callback in this media listener only logs; none of them
                                // reaches the caller's NativeAdListener.
                                adView.setMediaListener(new NativeExpressMediaListener() {
                                    @Override
                                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                                        // The VideoPlayer is fetched again at each event, so the
                                        // logged state, duration and position are the values at
                                        // that callback.
                                        LogUtils.d(NativeAdLoader.class, "onVideoLoading", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }

                                    @Override
                                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                                        // Video errors are logged with code and message but not
                                        // forwarded, so the view stays in the caller's hands as
                                        // before.
                                        int errorCode = adError.getErrorCode();
                                        String errorMessage = adError.getErrorMsg();
                                        LogUtils.e(NativeAdLoader.class, "onVideoError", errorCode + "\n" + errorMessage);
                                    }

                                    @Override
                                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                                        LogUtils.d(NativeAdLoader.class, "onVideoPageOpen", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }

                                    @Override
                                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                                        LogUtils.d(NativeAdLoader.class, "onVideoPageClose", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }

                                    @Override
                                    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                                        // The long argument is not used; the logged duration comes
                                        // from the VideoPlayer instead.
                                        LogUtils.d(NativeAdLoader.class, "onVideoReady", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }

                                    @Override
                                    public void onVideoStart(NativeExpressADView nativeExpressADView) {
                                        LogUtils.d(NativeAdLoader.class, "onVideoStart", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }

                                    @Override
                                    public void onVideoPause(NativeExpressADView nativeExpressADView) {
                                        LogUtils.d(NativeAdLoader.class, "onVideoPause", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }

                                    @Override
                                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                                        LogUtils.d(NativeAdLoader.class, "onVideoComplete", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }

                                    // 视频初始化完成
                                    @Override
                                    public void onVideoInit(NativeExpressADView nativeExpressADView) {
                                        LogUtils.d(NativeAdLoader.class, "onVideoInit", describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
                                    }
                                });
                            }
                        }
                        // Media listeners are attached before this call, so the views the caller
                        // receives already report video events.
                        if (listener != null) {
                            listener.onADLoaded(list);
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        // A render failure is only logged, and the caller is not told, so it still
                        // holds the view it got from onADLoaded.
                        LogUtils.e(NativeAdLoader.class, "onRenderFail", nativeExpressADView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        // one is the view's own toString, and two is the describeAd summary, which
                        // is null when the view has no bound data.
                        String one = nativeExpressADView.toString();
                        String two = describeAd(nativeExpressADView);
                        LogUtils.i(NativeAdLoader.class, "onRenderSuccess", one + "\n" + two);
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        LogUtils.i(NativeAdLoader.class, "onADExposure", nativeExpressADView.toString());
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        LogUtils.d(NativeAdLoader.class, "onADClicked", nativeExpressADView.toString());
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        LogUtils.i(NativeAdLoader.class, "onADClosed", nativeExpressADView.toString());
                        // The closed view is forwarded but not destroyed here, so calling
                        // destroyAd on it is left to the caller.
                        if (listener != null) {
                            listener.onAdClosed(nativeExpressADView);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        LogUtils.i(NativeAdLoader.class, "onADLeftApplication", nativeExpressADView.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        LogUtils.i(NativeAdLoader.class, "onADOpenOverlay", nativeExpressADView.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        LogUtils.i(NativeAdLoader.class, "onADCloseOverlay", nativeExpressADView.toString());
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // onNoAD is the load-failure path, and it only logs, so the caller's
                        // listener gets neither of its callbacks.
                        int errorCode = adError.getErrorCode();
                        String errorMessage = adError.getErrorMsg();
                        LogUtils.e(NativeAdLoader.class, "onNoAD", errorCode + "\n" + errorMessage);
                    }
                });
        adManager.setBrowserType(BrowserType.Inner); //设置ad的点击跳转类型
        adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default); //设置下载类广告在移动网络点击下载时是否使用弹窗进行二次确认
        // setAutoPlayMuted(true) asks for autoplayed videos to start without sound, and the policy
        // value 0 is passed to the SDK as given.
        adManager.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build()); //设置广告视频自动播放时网络相关设置
        // numCount is the number of ads requested; results arrive through the listener above, not
        // as a return value.
        adManager.loadAD(numCount);
    }

    /**
     * Accepts null, so a caller can pass a slot whose ad never loaded.
     */
    public static void destroyAd(NativeExpressADView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Both the phone-state and storage permissions must be granted.
     */
    public static boolean hasRequiredPermissions(Context context) {
        // For example, with storage granted but phone state denied, this is true && false, which
        // is false, and loadNativeAd does nothing.
        boolean hasPhoneState = PermissionUtils.hasPermissions(context, PermissionUtils.PHONE_STATE);
        boolean hasStorage = PermissionUtils.hasPermissions(context, PermissionUtils.STORAGE);
        return hasPhoneState && hasStorage;
    }

    /**
     * Produces text like "title:T,desc:D,patternType:2, video info: state:...". It returns null
     * when the view has no bound data.
     */
    private static String describeAd(NativeExpressADView adView) {
        AdData adData = adView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                AdData.VideoPlayer videoPlayer = adData.getProperty(AdData.VideoPlayer.class);
                // StringBuilder appends a null String as the text "null", so a video ad without a
                // VideoPlayer property ends with "video info: null".
                infoBuilder.append(describeVideo(videoPlayer));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Reads state, duration and current position at call time, for example
     * "state:1,duration:15000,position:3000". It returns null when the player is null.
     */
    private static String describeVideo(AdData.VideoPlayer player) {
        if (player != null) {
            return "state:" + player.getVideoState() + ",duration:" + player.getDuration() + ",position:" + player.getCurrentPosition();
        }
        return null;
    }

}
