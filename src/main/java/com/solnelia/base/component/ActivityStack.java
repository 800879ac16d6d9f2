/*
 * Process-wide record of open Activities, filled and emptied only by AppBase's lifecycle
 * callbacks.
 */
package com.solnelia.base.component;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开中的 Activity，按创建顺序，栈顶为最新（由 AppBase 维护）
 */
public class ActivityStack {

    /**
     * Static, so it lives as long as the process; getActivities returns this same Stack, not a
     * copy.
     */
    private static final Stack<Activity> activities = new Stack<>();

    public static void push(Activity activity) {
        activities.push(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static Stack<Activity> getActivities() {
        return activities;
    }

    public static Activity getTopActivity() {
        // Null when no Activity has been created or all have been destroyed.
        return activities.isEmpty() ? null : activities.peek();
    }

}
