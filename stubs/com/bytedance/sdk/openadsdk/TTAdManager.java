// Stands in for the bytedance ad SDK (com.bytedance.sdk.openadsdk.TTAdManager), which is not served: makes ad request objects.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
