/*
 * Abstract base for the app's screens. onCreate sets up keyboard handling, screen adaptation, a
 * transparent status bar, fade transitions and the theme before super.onCreate, then inflates the
 * layout the subclass chooses. The resulting onContentChanged binds views and runs initData once.
 * While the IM SDK reports a logged-in state, each instance adds a message listener that turns an
 * "inviteFriend" custom message into a popup on the resumed screen, and onDestroy removes that
 * listener. Network calls and event-bus subscriptions handed to addResultObserver and
 * addRxRegister are cancelled in onPause once the screen is finishing, after releaseResources
 * runs.
 */
package com.solnelia.lovenote.controller.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.controller.activity.main.HomeActivity;
import com.solnelia.lovenote.controller.activity.main.WelcomeActivity;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.engine.RxRegister;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.solnelia.lovenote.view.message.popup.CustomCenterPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * APP基类
 */

public abstract class BaseActivity<T> extends AppCompatActivity {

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

    /**
     * Static, so every screen built on this class shares one invite popup slot; a new invite
     * dismisses a popup still showing from any screen before replacing it.
     */
    public static CustomCenterPopup centerPopup;

    /**
     * Result of getLayoutId; 0 means no content view is set here, so onCreate does not trigger
     * onContentChanged, and with it bindViews and initData.
     */
    public int layoutId;
    /**
     * Holds this instance so the anonymous IM listener, the popup and the wait dialog builder can
     * use the screen as their context.
     */
    public BaseActivity activity;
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
    /**
     * True between onResume and onPause. Every registered screen receives the same message, and
     * the invite handler checks this flag so only the screen in front shows the popup.
     */
    private boolean isResumed;
    /**
     * Kept so onDestroy removes exactly the listener this instance added; it stays null when
     * registration was skipped.
     */
    private V2TIMAdvancedMsgListener msgListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        KeyboardUtils.init(this);
        ScreenUtils.adaptScreen(this);
        StatusBarUtil.setStatusBarTransparent(this);
        // Window features must be requested before any content is added, so this call has to stay
        // ahead of setContentView below.
        applyFadeTransition(this);
        // Applied before super.onCreate so the theme is in place before any view is inflated.
        setTheme(ThemeUtils.getTheme());

        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        layoutId = getLayoutId(getIntent());
        if (layoutId != 0) {
            // Triggers onContentChanged, so subclasses get bindViews and initData during onCreate,
            // before the listener is registered.
            setContentView(layoutId);
        }

        // 注册 在线消息 监听借口 处理   监听约定接口
        registerMessageListener();
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens that never registered (not logged in, or the welcome
        // screen); clearing the field afterwards prevents a second removal.
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    public void registerMessageListener() {
        // 没登陆 无法监听
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            // When called from onCreate, login is checked only at that moment, so a screen created
            // before login does not listen.
            return;
        }
        // The welcome screen never registers and so never shows invite popups.
        if (this instanceof WelcomeActivity) {
            return;
        }

        msgListener = new V2TIMAdvancedMsgListener() {
            //收到对端已读消息的回执
            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                // 消息已读回执，receiptList 为已读回执的数组
                LogUtil.log("receiptList==" + receiptList.toString());
            }


            //监听消息撤回
            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                // 消息撤回，msgID 为消息的唯一标识
                LogUtil.log("msgID==" + msgID);
            }


            // 收到新消息
            @Override
            public void onRecvNewMessage(V2TIMMessage message) {
                super.onRecvNewMessage(message);

                // 获取自定义消息内容
                V2TIMCustomElem customElem = message.getCustomElem();
                // Any throw while decoding or parsing is caught and only printed, for example a
                // missing custom element or a null cmd, since switching on a null String throws
                // NullPointerException.
                try {
                    // 解码对方传递过来的消息
                    String s = MessageCodec.bytesToString(customElem.getData());
                    PlayMessageBean playMessageBean = new Gson().fromJson(s, PlayMessageBean.class);
                    String cmd = playMessageBean.getCmd();
                    switch (cmd) {
                        case "inviteFriend":

                            // This runs in every registered screen's listener, whether resumed or
                            // not, before the isResumed check.
                            if (DialogUtils.isDialogShowing()) { // 隐藏当前正在显示的对话框
                                DialogUtils.dismissCurrentDialog();
                            }

                            if (isResumed) {
                                // 显示弹窗
                                if (centerPopup != null) {
                                    // Only a popup still on screen is dismissed; the static
                                    // reference is overwritten either way.
                                    if (centerPopup.isShow()) {
                                        LogUtil.log("receiptList==" + "pop");
                                        centerPopup.dismiss();
                                    }
                                }

                                // The popup is bound to this screen and carries the current user,
                                // the decoded invite and the sender ID taken from
                                // message.getUserID().
                                centerPopup = new CustomCenterPopup(activity,
                                        UserSession.getMe(), playMessageBean, message.getUserID());
                                XPopup.Builder builder = new XPopup.Builder(activity);
                                builder.asCustom(centerPopup).show();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    //用来取消网络请求的观察者 收集
    public void addResultObserver(Call<Result> observer) {
        // Null calls are dropped, so the cancel loop in onPause never receives one.
        if (observer == null) return;
        resultObservers.add(observer);
    }

    //用来注销RxBus的订阅者 收集
    public void addRxRegister(int event, rx.Observable ob) {
        // Collected event and observable pairs are unsubscribed from EventBus in onPause when the
        // screen finishes.
        if (ob == null) return;
        rxRegisters.add(new RxRegister(event, ob));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // 检测 取消对象操作
        if (isFinishing()) {
            // This cleanup runs only when the screen is leaving for good, not on an ordinary
            // pause. Subclass resources are released first, then pending calls are cancelled and
            // bus subscriptions removed.
            releaseResources(null);
            for (Call<Result> item : resultObservers) {
                ApiClient.cancel(item);
            }
            for (RxRegister item : rxRegisters) {
                // Null entries are skipped, although addRxRegister itself never adds one.
                if (item == null) continue;
                EventBus.unsubscribe(item.getEvent(), item.getOb());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as the one allowed to show invite popups.
        isResumed = true;
    }

    // 仅剩一个页面或在首页时，两次返回退出应用
    @Override
    public void onBackPressed() {
        // getEntityClass compares the subclass's type argument, not the runtime class. A screen
        // declared with HomeActivity as T therefore always takes the exit branch, as does any
        // screen when only one activity is on the stack.
        if (ActivityStack.getActivities().size() > 1 && getEntityClass() != HomeActivity.class) {
            super.onBackPressed();
        } else {
            // Example: a first press at 10,000 ms against the initial 0 gives 10,000 > 2,000, so a
            // toast shows and 10,000 is stored. A press at 11,500 then gives 1,500 and exits,
            // while one at 12,500 gives 2,500, shows the toast again and restarts the window.
            long nowTime = DateUtils.getCurrentMillis();
            // 第一次不能超过2s时间
            if (nowTime - lastBackPressTime > 2 * 1000L) {
                String content = getString(R.string.press_again_exit);
                ToastUtils.show(content);
            } else {
                // 第二次 退出应用
                AppManager.exitApp();
            }
            // Stored after both branches, so every press that produces a toast restarts the
            // two-second window.
            lastBackPressTime = nowTime;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through onBackPressed, so it follows the
        // double-press rule instead of the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up button is treated as a back press and follows the same rule.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils receives the result before the framework forwards it to fragments.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, BaseActivity.class);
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
        // For a class Foo extends BaseActivity<HomeActivity>, this returns HomeActivity.class. A
        // subclass declared without a type argument has a plain Class as its superclass type, so
        // the cast throws and null is returned, which never equals HomeActivity.class.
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
        // When a view holds focus, the KeyboardUtils result decides whether the touch is consumed
        // and super is skipped; with nothing focused, the default handling applies.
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
     * @param intent   获取页面标志
     */
    protected abstract void initData(Intent intent, Bundle argument);

    /**
     * 控件绑定
     *
     * @param intent   获取曾传标记
     */
    protected abstract void bindViews(Intent intent, Bundle argument);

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
        // Runs after every setContentView, so ButterKnife binding and bindViews repeat on each
        // content change. initData is guarded to run once per instance, and a recreated activity
        // is a new instance that runs it again. Both callbacks always receive a null Bundle here.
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
        // The dialog is built once and reused, so the cancel flag takes effect only on the first
        // call; later calls return the same dialog whatever they pass.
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
        // Content is reset on every call so text changed by an earlier caller does not carry over;
        // the dialog is returned without being shown.
        waitDialog.setContent(R.string.please_wait);
        return waitDialog;
    }
}
