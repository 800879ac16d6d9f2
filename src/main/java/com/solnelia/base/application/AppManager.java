/*
 * Closes the app by finishing every Activity that ActivityStack currently records.
 */
package com.solnelia.base.application;

import android.app.Activity;

import com.solnelia.base.component.ActivityStack;

import java.util.ArrayList;

public class AppManager {

    /**
     * 退出应用：关闭所有打开的 Activity
     */
    public static void exitApp() {
        // Walks a copy, so removals made by onActivityDestroyed in ActivityStack cannot change the
        // list being iterated.
        for (Activity activity : new ArrayList<>(ActivityStack.getActivities())) {
            activity.finish();
        }
    }

}
