/*
 * Initializes the TTAdSdk ad library at most once per process and hands out its TTAdManager. init
 * must run before getAdManager, because getAdManager throws a RuntimeException until the static
 * sdkInited flag is set. That flag is set only after TTAdSdk.init has been called.
 */
package com.solnelia.lovenote.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkManager {

    private static boolean sdkInited;

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(Context context) {
        // Repeat init calls skip both building the config and calling TTAdSdk.init, so the
        // settings from the first call stay in place.
        if (!sdkInited) {
            TTAdSdk.init(context, buildConfig(context));
            sdkInited = true;
        }
    }

    /**
     * This is the only way the other ad classes reach the SDK, so callers fail fast here rather
     * than inside the SDK.
     */
    public static TTAdManager getAdManager() {
        if (!sdkInited) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }

}
