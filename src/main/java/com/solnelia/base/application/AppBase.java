/*
 * Application class that records the application Context in a static field and keeps ActivityStack
 * in step with the Activity lifecycle. It pushes each Activity when it is created and removes it
 * when it is destroyed, so ActivityStack holds exactly the Activities between those two events.
 * Code that reads getContext or ActivityStack depends on this class running as the app's
 * Application.
 */
package com.solnelia.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.solnelia.base.component.ActivityStack;

/**
 * 应用基类：保存全局 Context，并把每个 Activity 记入 ActivityStack
 */
public class AppBase extends Application {

    /**
     * Set only in onCreate, so getContext returns null until Application.onCreate has run.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Only the create and destroy callbacks do work; the other lifecycle events are ignored.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed on creation, so the newest Activity becomes ActivityStack's top.
                ActivityStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the Activity wherever it sits in the stack, not only at the top.
                ActivityStack.remove(activity);
            }
        });
    }

}
