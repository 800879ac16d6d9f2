// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.TUIKit), which is not served: the kit's entry
// points, handed to TUIKitImpl.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        TUIKitImpl.init(context, sdkAppID, configs);
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TUIKitImpl.login(userid, usersig, callback);
    }

    public static Context getAppContext() {
        return TUIKitImpl.getAppContext();
    }
}
