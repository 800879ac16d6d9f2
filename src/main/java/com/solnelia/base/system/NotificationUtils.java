/*
 * Reports whether the user lets the app post notifications and creates a high-importance
 * notification channel. Both go through the platform notification managers. Channel creation
 * quietly does nothing before Android 8.0 or when no manager is given.
 */
package com.solnelia.base.system;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solnelia.base.application.AppBase;
import com.solnelia.base.common.LogUtils;

public class NotificationUtils {

    public static boolean isNotificationEnabled() { // 是否允许通知
        // The check uses the application context from AppBase, so it reflects the app-wide setting
        // rather than any single channel.
        return NotificationManagerCompat.from(AppBase.getContext()).areNotificationsEnabled();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通道相关, sdk>=26Android8(O)
    ///////////////////////////////////////////////////////////////////////////

    public static void createChannel(NotificationManager manager,
                                     String id, String name, String des,
                                     boolean lights, boolean vibration) {
        // Notification channels exist only from API 26, so on older devices no channel is built
        // and notifications use their own per-notification settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (manager == null) {
            LogUtils.warn(NotificationUtils.class, "setNotificationChannel", "manager == null");
            return;
        }
        // High importance lets notifications on this channel make a sound and pop up as heads-up
        // banners.
        int importance = NotificationManager.IMPORTANCE_HIGH; // 发出提示音,浮现效果
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(des); // 通道描述
        channel.enableLights(lights); // 设置提醒灯
        if (lights) {
            channel.setLightColor(Color.GREEN); // 提醒灯颜色
        }
        channel.enableVibration(vibration); // 设置提醒震动
        if (vibration) {
            // The platform reads the pattern as alternating off/on milliseconds: wait 100, vibrate
            // 200, pause 300, vibrate 200.
            channel.setVibrationPattern(new long[]{100, 200, 300, 200});
        }
        channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC); // 锁屏可见
        channel.setShowBadge(true); // 桌面 Badge
        manager.createNotificationChannel(channel);
    }

}
