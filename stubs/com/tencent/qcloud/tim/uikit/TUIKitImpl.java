// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.TUIKitImpl), which is not served: keeps the
// application context and the IM event listeners, and logs in to the in-process IM replacement.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKitImpl {

    private static final String TAG = "TUIKitImpl";
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();
    private static Context sAppContext;

    /**
     * In this stub init only keeps the application context and ignores sdkAppID and configs,
     * unlike TUIKit, which also initialises the IM SDK with that app ID.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(TAG, code, desc);
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }
}
