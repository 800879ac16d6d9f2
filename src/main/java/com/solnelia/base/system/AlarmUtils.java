/*
 * Schedules a one-shot broadcast to a receiver class after a delay, measured on the
 * elapsed-realtime clock.
 */
package com.solnelia.base.system;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.solnelia.base.application.AppBase;

public class AlarmUtils {

    /**
     * delayMillis 之后向该广播接收器发一次广播，同一接收器只保留最近一次
     */
    public static void scheduleBroadcast(Class<?> receiver, long delayMillis) {
        Context context = AppBase.getContext();
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) return;
        Intent intent = new Intent(context, receiver);
        // Request code 0 with the same component matches any earlier PendingIntent for this
        // receiver, so set() replaces that earlier alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Counts time since boot, including sleep, and wakes the device; e.g. elapsedRealtime
        // 100000 with a delay of 5000 fires at 105000.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, pi);
    }

}
