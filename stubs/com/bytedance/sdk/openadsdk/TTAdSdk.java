// Stands in for the bytedance ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk), which is not served: the SDK entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        // The config is ignored here; the SDK starts up with it.
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
