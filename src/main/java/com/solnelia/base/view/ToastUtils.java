/*
 * Shows short toasts through one shared Toast, so a new message replaces the previous one at once.
 */
package com.solnelia.base.view;

import android.widget.Toast;

import com.solnelia.base.application.AppBase;

public class ToastUtils {

    private static Toast toast;

    /**
     * 短提示；新的提示替换还在显示的上一条
     */
    public static void show(String msg) {
        // Cancelling first stops queued toasts from piling up when show is called rapidly.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(AppBase.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

}
