/*
 * Application class. onCreate stores the static instance first, then prepares the user session and
 * starts Fresco, the IM UI kit and the ad SDK. It also owns a main-thread Handler, an Executor
 * backed by ThreadPools, and an IM message listener that is registered at most once.
 */
package com.solnelia.lovenote.main;

import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lxj.xpopup.core.BasePopupView;
import com.solnelia.base.application.AppBase;
import com.solnelia.lovenote.ad.AdSdkManager;
import com.solnelia.lovenote.ad.ThreadPools;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.concurrent.Executor;

/**
 * 应用入口（manifest 的 application）：启动时初始化图片加载、即时通讯、广告和偏好存储
 */
public class MyApp extends AppBase {

    /**
     * 即时通讯应用 id
     */
    private static final int IM_SDK_APP_ID = 1400000000;

    private static MyApp instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A method reference: each execute call passes its Runnable on to ThreadPools.execute.
     */
    private final Executor executor = ThreadPools::execute;
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * 当前显示的全局弹窗
     */
    public BasePopupView popupView;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of the setup, so code that runs during setup can already reach
        // getInstance.
        instance = this;
        UserSession.prepare();
        Fresco.initialize(this);
        TUIKit.init(this, IM_SDK_APP_ID, TUIKitConfigs.getConfigs());
        AdSdkManager.init(this);
    }

    public Handler getHandler() {
        return handler;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * 登录即时通讯后注册一次应用级的消息监听，记录收到的消息
     */
    public void addMsgListener() {
        // A second call returns here, so this instance adds the listener to the message manager at
        // most once.
        if (msgListener != null) return;
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                LogUtil.log("收到消息 " + msg.getMsgID());
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

}
