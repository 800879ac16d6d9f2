/*
 * Process-wide click throttle sharing one timestamp for all callers.
 */
package com.solnelia.base.system;

/**
 * 防连点：与上次通过的点击相隔不到 1 秒为快速点击
 */
public class ClickUtil {

    private static final int MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime: clicks at 5000, 5600 and 6100 give passed,
        // fast, passed.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

}
