/*
 * Launch screen that stays up for STAY_TIME and then routes onward once: to the guide, to login,
 * or to the home screen. initData schedules goNext on a Handler. releaseResources removes every
 * pending callback, so a screen closed early never routes.
 */
package com.solnelia.lovenote.controller.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.user.LoginActivity;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.view.FrescoNativeView;

/**
 * 启动页：显示背景、首发标记和在线文字，稍后进入引导页、登录页或首页
 */
public class WelcomeActivity extends BaseActivity<WelcomeActivity> {

    /**
     * 1500 ms between initData and the routing step.
     */
    private static final long STAY_TIME = 1500; // 启动页停留

    @BindView(R.id.ivBg)
    FrescoNativeView ivBg;
    @BindView(R.id.tvOnline)
    TextView tvOnline;
    @BindView(R.id.ivShouFa)
    ImageView ivShouFa;
    @BindView(R.id.wel_come_ry)
    RelativeLayout mRelativeLayout;

    private Handler handler;

    @Override
    protected int getLayoutId(Intent intent) {
        StatusBarUtil.setStatusBarTransparent(activity);
        return R.layout.activity_welcome;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // 背景色和首发标记来自布局
        tvOnline.setText(getString(R.string.welcome_online, getString(R.string.app_name)));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Created without a Looper argument, so goNext runs on the thread that called initData.
        handler = new Handler();
        handler.postDelayed(this::goNext, STAY_TIME);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 没看过引导页先看引导页（SplashActivity 看过后置位），未登录去登录，否则进首页
     */
    private void goNext() {
        // The guide check comes first, so even a logged-in user sees the guide until it is marked
        // as shown.
        if (!UserSession.isGuideShown()) {
            SplashActivity.startNewTask(activity);
        } else if (CoupleUtils.isInvalidUser(UserSession.getMe())) {
            LoginActivity.goActivity(activity);
        } else {
            HomeActivity.start(activity, null);
        }
        // finish runs on every branch, so the launch screen does not stay in the back stack behind
        // the next screen.
        finish();
    }

}
