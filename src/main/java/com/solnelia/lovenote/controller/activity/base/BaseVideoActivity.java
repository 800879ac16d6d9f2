/*
 * Abstract base for video detail screens built on the GSY player detail activity. It follows the
 * same flow as the plain screen base: setup before super.onCreate, layout inflation, binding in
 * onContentChanged, cleanup of requests and subscriptions on finish, the double-press exit rule
 * and a reusable wait dialog. It also recomputes density with AutoSize, pins font scale to 1.0 in
 * getResources, and mutes the shared video manager on pause and unmutes it on resume. Every
 * onCreate adds an IM listener that onDestroy removes; it passes each new message to the listener
 * set through setMessageListener, then decodes custom messages into a PlayMessageBean and switches
 * on its command.
 */
package com.solnelia.lovenote.controller.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnelia.base.application.AppManager;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.component.ActivityStack;
import com.solnelia.base.system.KeyboardUtils;
import com.solnelia.base.system.PermissionUtils;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.controller.activity.main.HomeActivity;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.engine.RxRegister;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import me.jessyan.autosize.AutoSize;

/**
 * APP基类
 */

public abstract class BaseVideoActivity<T> extends GSYBaseActivityDetail<ListGSYVideoPlayer> {

    public static final int FLAG_NO = 0;
    public static final int FLAG_YES = 1;
    public static final int MODE_NO = 0;
    public static final int MODE_YES = 1;
    public static final int STATE_NO = 0;
    public static final int STATE_YES = 1;
    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_1003 = 1003;
    public static final int REQUEST_CODE_1004 = 1004;
    public static final int REQUEST_CODE_1005 = 1005;
    public static final int REQUEST_CODE_1006 = 1006;
    public static final int REQUEST_CODE_1007 = 1007;
    public static final int REQUEST_CODE_1008 = 1008;
    public static final int REQUEST_CODE_1009 = 1009;
    public static final int REQUEST_CODE_1010 = 1010;
    public static final int REQUEST_CODE_1011 = 1011;
    public static final int REQUEST_CODE_1012 = 1012;
    public static final int REQUEST_CODE_1013 = 1013;

    public int layoutId;
    /**
     * Holds this instance for use as the context of the wait dialog builder.
     */
    public BaseVideoActivity activity;
    public FragmentManager fragmentManager;

    // 自己 写一个  后退时间
    private Long lastBackPressTime = 0L;
    // 数据只加载一次
    private boolean contentInitialized = false;
    // 绑定 销毁控制
    private Unbinder unbinder;
    // 网络请求销毁
    private List<Call<Result>> resultObservers = new ArrayList<>();
    // Rx 的回调注销
    private List<RxRegister> rxRegisters = new ArrayList<>();
    private MaterialDialog waitDialog;

    private Activity hostActivity;
    /**
     * Created in onCreate before it is registered; onDestroy removes this same instance.
     */
    private V2TIMAdvancedMsgListener advancedMsgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        KeyboardUtils.init(this);
        ScreenUtils.adaptScreen(this);
        StatusBarUtil.setStatusBarTransparent(this);
        // Requests the window content-transition feature, which Android requires before
        // setContentView adds any content.
        applyFadeTransition(this);
        // Applied before super.onCreate so inflation uses this theme.
        setTheme(ThemeUtils.getTheme());
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        layoutId = getLayoutId(getIntent());
        if (layoutId != 0) {
            // Triggers onContentChanged, so bindViews and initData run before the AutoSize call
            // and the listener setup below.
            setContentView(layoutId);
        }

        // Recomputes display density against a 360-unit design size measured on screen width,
        // after the content has been set.
        AutoSize.autoConvertDensity(this, 360, true);

        hostActivity = this;
        // No login or screen check gates this listener: every instance creates and adds one.
        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            // 收到新消息
            @Override
            public void onRecvNewMessage(V2TIMMessage message) {
                super.onRecvNewMessage(message);

                // The optional listener sees every new message, custom or not, before the type
                // filter. It is read when each message arrives, so setting it after onCreate still
                // takes effect.
                if (messageListener != null) {
                    messageListener.onNewMessage(message);
                }

                // 获取自定义消息内容
                int elemType = message.getElemType();
                // Only custom elements carry the encoded PlayMessageBean payload, so other message
                // types stop here.
                if (elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { // 过滤非自定义消息
                    return;
                }

                V2TIMCustomElem customElem = message.getCustomElem();
                // A failed decode, malformed JSON or a null command (switching on a null String
                // throws) is caught and only printed.
                try {
                    // 解码对方传递过来的消息
                    String s = MessageCodec.bytesToString(customElem.getData());
                    PlayMessageBean playMessageBean = new Gson().fromJson(s, PlayMessageBean.class);

                    switch (playMessageBean.getCmd()) {
                        case "VideoCmdPlay":
                            break;
                        case "VideoCmdPause":
                            break;
                        case "VideoCmdSeekToTime":
                            break;
                        case "VideoCmdResume":
                            break;
                        case "VideoCmdSync":
                            break;
                        case "deleteVod":
                            break;
                        case "videoListRefresh":
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 注册 在线消息 监听借口 处理   监听约定接口
        registerMessageListener();
    }

    // 这里要切断消息的监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same object that registerMessageListener added, after super.onDestroy has
        // run.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
    }

    private void registerMessageListener() {
        // Relies on advancedMsgListener being assigned first; onCreate calls this only after
        // creating it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    //用来取消网络请求的观察者 收集
    public void addResultObserver(Call<Result> observer) {
        // Null calls are dropped so the cancel loop in onPause never receives one.
        if (observer == null) return;
        resultObservers.add(observer);
    }

    //用来注销RxBus的订阅者 收集
    public void addRxRegister(int event, rx.Observable ob) {
        // Pairs collected here are unsubscribed from EventBus in onPause when the screen finishes.
        if (ob == null) return;
        rxRegisters.add(new RxRegister(event, ob));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mute is set on the GSYVideoManager singleton shared by every player, and onResume clears
        // it again.
        GSYVideoManager.instance().setNeedMute(true);
        getVideoPlayer().getCurrentPlayer().onVideoResume();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPause = false;

        // Cleanup runs only when the screen finishes: subclass resources first, then pending
        // calls, then bus subscriptions.
        if (isFinishing()) {
            releaseResources(null);
            for (Call<Result> item : resultObservers) {
                ApiClient.cancel(item);
            }
            for (RxRegister item : rxRegisters) {
                if (item == null) continue;
                EventBus.unsubscribe(item.getEvent(), item.getOb());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        GSYVideoManager.instance().setNeedMute(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    // 仅剩一个页面或在首页时，两次返回退出应用
    @Override
    public void onBackPressed() {
        // The type argument decides the home check. With HomeActivity as T, or with only one
        // activity left on the stack, a back press goes into the exit rule.
        if (ActivityStack.getActivities().size() > 1 && getEntityClass() != HomeActivity.class) {
            super.onBackPressed();
        } else {
            // Example: with a stored press at 5,000 ms, a press at 6,900 ms gives 1,900, which is
            // not above 2,000, and exits the app. A press at 7,100 gives 2,100, shows the toast
            // and stores 7,100.
            long nowTime = DateUtils.getCurrentMillis();
            // 第一次不能超过2s时间
            if (nowTime - lastBackPressTime > 2 * 1000L) {
                String content = getString(R.string.press_again_exit);
                ToastUtils.show(content);
            } else {
                // 第二次 退出应用
                AppManager.exitApp();
            }
            lastBackPressTime = nowTime;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed and routed through onBackPressed so it follows the same exit
        // rule.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up button is handled as a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils receives the result before the framework passes it on.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, BaseVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }


    // 淡入淡出效果
    private void applyFadeTransition(Activity activity) {
        Window window = activity.getWindow();
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        window.setEnterTransition(new Fade(0));
        window.setExitTransition(new Fade(0));
    }

    @SuppressWarnings("unchecked")
    public Class<T> getEntityClass() {
        // Reads T from the direct generic superclass; if the subclass passes no type argument, the
        // cast fails and null is returned.
        Type type = getClass().getGenericSuperclass();
        try {
            return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 监听点击活动空白区域关闭键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, KeyboardUtils decides whether the touch is consumed; otherwise
        // the default handling runs.
        View currentFocusView = getCurrentFocus();
        if (currentFocusView != null) {
            return KeyboardUtils.handleTouch(currentFocusView);
        }
        return super.onTouchEvent(event);
    }

    /**
     * @param intent 获取页面标志
     * @return 要加载的页面 id
     */
    protected abstract int getLayoutId(Intent intent);

    /**
     * 页面布局加载完成后的数据加载
     *
     * @param intent 获取页面标志
     */
    protected abstract void initData(Intent intent, Bundle bundle);

    /**
     * 控件绑定
     *
     * @param intent 获取曾传标记
     */
    protected abstract void bindViews(Intent intent, Bundle bundle);

    /**
     * 释放资源
     *
     * @param savedInstanceState 请空传递的值
     */
    protected abstract void releaseResources(Bundle savedInstanceState);

    // 绑定 butterKnife, 读取 intent
    // setContentView 之后
    // 这个所有的 Activity 只要调用 setContentView 都会调用这个方法
    @Override
    public void onContentChanged() {
        // Runs after each setContentView. Binding and bindViews repeat every time, while initData
        // runs once per instance; both receive a null Bundle.
        super.onContentChanged();
        unbinder = ButterKnife.bind(this);
        bindViews(getIntent(), null);
        if (!contentInitialized) {
            contentInitialized = true;
            initData(getIntent(), null);
        }
    }

    // 滚轮控件的出现
    public MaterialDialog showWaitDialog(boolean cancel) {
        // Built once and reused, so only the first call's cancel flag is applied.
        if (waitDialog == null) {
            MaterialDialog.Builder builder = DialogUtils.createMaterialDialogBuilder(activity);
            builder.cancelable(cancel);
            builder.canceledOnTouchOutside(false);
            builder.content(R.string.please_wait);
            builder.progress(true, 0);
            builder.progressIndeterminateStyle(false);
            waitDialog = builder.build();
            DialogUtils.applyAlphaAnim(waitDialog);
        }
        // Resets the text each call and returns the dialog unshown; the caller decides when to
        // show it.
        waitDialog.setContent(R.string.please_wait);
        return waitDialog;
    }

    @Override
    public Resources getResources() {
        //强制字体大小不变
        Resources res = super.getResources();
        // A non-default font scale, for example 1.3 from system settings, is overwritten with 1.0
        // and written back into the resources, so sp-sized text renders at the default scale. This
        // check runs on every getResources call, but the update happens only when the scale
        // differs.
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1.0f;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }


    // 收到新消息时回调
    public interface VideoMessageListener {
        /**
         * Receives each new message before the IM listener's custom-type filter, so non-custom
         * messages arrive here too.
         */
        void onNewMessage(V2TIMMessage message);
    }

    /**
     * Null until setMessageListener is called; while it is null, nothing is forwarded.
     */
    private VideoMessageListener messageListener;

    public void setMessageListener(VideoMessageListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        messageListener = listener;
    }
}
