/*
 * Refreshes the OSS client each time its scheduled broadcast arrives, then calls scheduleRefresh
 * again. Refreshes keep repeating while UserSession's stored OSS interval stays positive.
 */
package com.solnelia.lovenote.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnelia.base.common.LogUtils;
import com.solnelia.base.system.AlarmUtils;
import com.solnelia.lovenote.helper.common.OssHelper;
import com.solnelia.lovenote.core.UserSession;

public class OssRefreshReceiver extends BroadcastReceiver {

    /**
     * Arms the refresh at the stored interval; with no interval stored (not signed in) nothing is
     * armed.
     */
    public static void scheduleRefresh() {
        if (UserSession.getOssInfo().getOssRefreshSec() <= 0) return;
        // The stored interval is in seconds. The 1000L makes the product a long, so 3600 seconds
        // becomes 3,600,000 milliseconds.
        AlarmUtils.scheduleBroadcast(OssRefreshReceiver.class, UserSession.getOssInfo().getOssRefreshSec() * 1000L);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i(OssRefreshReceiver.class, "onReceive", "收到oss更新广播");
        // The client is refreshed before the next alarm is armed.
        OssHelper.refreshClient();
        // 下一次更新定时
        scheduleRefresh();
    }

}
