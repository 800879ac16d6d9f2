// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.utils.ToastUtil), which is not served: shows a
// toast on the main thread with the kit's application context.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void toastLongMessage(final String message) {
        toastMessage(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(final String message) {
        toastMessage(message, Toast.LENGTH_SHORT);
    }

    private static void toastMessage(final String message, final int duration) {
        handler.post(() -> Toast.makeText(TUIKit.getAppContext(), message, duration).show());
    }
}
