/*
 * Builds the settings menu. bindViews attaches a click action to each row, and onResume shows or
 * hides the unread-notice dot from the session's common count. Logging out goes through a
 * confirmation dialog to logOut, which clears the session and restarts at the login screen in a
 * fresh task.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.user.LoginActivity;
import com.solnelia.lovenote.controller.activity.user.PasswordActivity;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 设置：主题、帮助、意见反馈、通知、用户协议、修改密码、退出登录
 */
public class SettingsActivity extends BaseActivity<SettingsActivity> {

    private Toolbar tb;
    /**
     * Found once in bindViews and updated on every onResume, so bindViews must have run before the
     * first resume.
     */
    private View vNoticePoint;

    public static void goActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), SettingsActivity.class);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_settings;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        vNoticePoint = findViewById(R.id.vNoticePoint);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.settings), true);
        findViewById(R.id.tvTheme).setOnClickListener(v -> ThemeActivity.goActivity(activity));
        // Help and the user protocol open through their startNewTask entry points, unlike the
        // other rows, which open normally.
        findViewById(R.id.tvHelp).setOnClickListener(v -> HelpActivity.startNewTask(activity));
        findViewById(R.id.tvSuggestPush).setOnClickListener(v ->
                SuggestListActivity.launch(activity, SuggestListActivity.ENTRY_PUSH));
        findViewById(R.id.tvSuggestFollow).setOnClickListener(v ->
                SuggestListActivity.launch(activity, SuggestListActivity.ENTRY_FOLLOW));
        findViewById(R.id.tvSuggestFeedback).setOnClickListener(v ->
                SuggestListActivity.launch(activity, 2)); // 其余入口都是意见反馈总列表
        findViewById(R.id.llNotice).setOnClickListener(v -> NoticeListActivity.goActivity(activity));
        findViewById(R.id.tvUserProtocol).setOnClickListener(v -> UserProtocolActivity.startNewTask(activity));
        findViewById(R.id.tvPassword).setOnClickListener(v -> PasswordActivity.goActivity(activity));
        findViewById(R.id.tvLogOut).setOnClickListener(v -> confirmLogOut());
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 读完通知回来时红点跟着更新
        boolean point = UserSession.getCommonCount().getNoticeNewCount() > 0;
        vNoticePoint.setVisibility(point ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void confirmLogOut() {
        // Tapping outside or pressing back dismisses the dialog without logging out; only the
        // positive button calls logOut.
        MaterialDialog dialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true).canceledOnTouchOutside(true)
                .content(R.string.confirm_log_out)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog1, which) -> logOut())
                .build();
        DialogUtils.initDialogStyle(dialog);
    }

    /**
     * 清掉登录状态和 IM 登录，回到登录页（清空任务栈）
     */
    private void logOut() {
        // The IM logout runs asynchronously and both callbacks are empty, so the local session
        // below is cleared at once whether or not it succeeds.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Me, partner, VIP data, the user signature and the common counts are all set to null, so
        // none of them is left for the next login.
        UserSession.setMe(null);
        UserSession.setPartner(null);
        UserSession.setVip(null);
        UserSession.setUserSig(null);
        UserSession.setCommonCount(null);
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK makes the login screen the only activity in a new
        // task, so back cannot return into the signed-out screens; finish() then closes this
        // screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityNavigator.startActivity(activity, intent);
        finish();
    }

}
