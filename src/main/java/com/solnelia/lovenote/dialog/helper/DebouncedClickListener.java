/*
 * Splits clicks by time: a click more than MIN_CLICK_INTERVAL (1000 ms) after the last accepted
 * click goes to onDebouncedClick and restarts the timer, and an earlier click goes to onRapidClick
 * without restarting it.
 */
package com.solnelia.lovenote.dialog.helper;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_INTERVAL = 1000; // 一次点击的防止连点时间1秒
    /**
     * Starts at 0, so the first click is always accepted.
     */
    private long last = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - last > MIN_CLICK_INTERVAL) {
            last = currentTime;
            onDebouncedClick(v);
        } else {
            onRapidClick();
        }
    }

    public abstract void onRapidClick();

    public abstract void onDebouncedClick(View v);

}
