// Stands in for the bytedance ad SDK (com.bytedance.sdk.openadsdk.TTAdNative), which is not served: ad requests. Every request answers "no fill" through onError, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    /** The SDK's error code for a request that no ad fills. */
    private static final int NO_FILL = 20001;
    private static final String NO_FILL_MESSAGE = "no ad fill";

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        // The timeout is ignored, so onTimeout never fires here; the SDK calls it when no ad loads
        // in that time.
        handler.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        handler.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }
}
