// Stands in for Umeng (com.umeng.analytics.MobclickAgent), which is not served: analytics. Events are recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEventObject(Context context, String eventID, Map<String, Object> map) {
    }
}
