/*
 * Starts Activities from a Context, a Fragment, or for a result from an Activity.
 */
package com.solnelia.base.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ActivityNavigator {

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        // Launching through the Fragment ties the start to the Fragment's host.
        fragment.startActivity(intent);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        // The result comes back to this Activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
