/*
 * Runs phone login by password or by SMS code, registration and password reset on one screen,
 * switched by the mode field. showMode rewrites mode and the visible fields, and onClick and
 * onBackPressed read mode to decide what the main button does and where back goes. Each flow reads
 * its inputs through getPhone, getPwd and getCode; these flag an empty field and return "", so the
 * caller stops at the first empty value. A flow then enqueues a Retrofit call behind a wait
 * dialog. A successful login or registration passes the response to saveLogin, which fills
 * UserSession before the next screen opens, and sendCode starts a countdown that releaseResources
 * cancels.
 */
package com.solnelia.lovenote.controller.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.solnelia.base.application.AppInfo;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.BitmapUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.WebActivity;
import com.solnelia.lovenote.controller.activity.main.HomeActivity;
import com.solnelia.lovenote.controller.activity.settings.UserProtocolActivity;
import com.solnelia.lovenote.controller.receiver.OssRefreshReceiver;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import retrofit2.Call;

/**
 * 登录：手机号+密码或手机号+验证码；同一页面还用于注册和找回密码（两者都要验证码和密码）
 */
public class LoginActivity extends BaseActivity<LoginActivity> {

    /**
     * Screen modes held in mode. MODE_LOGIN is the only mode that shows the login-type radio
     * group, the register button and the forget link.
     */
    private static final int MODE_LOGIN = 0;
    private static final int MODE_REGISTER = 1;
    private static final int MODE_FORGET = 2;
    /**
     * Login type codes, sent as the first argument of userLogin and chosen from the radio buttons.
     */
    private static final int LOGIN_TYPE_PWD = 1;
    private static final int LOGIN_TYPE_CODE = 2;
    /**
     * Given to CountDownTimer in milliseconds. onTick divides the time left by 1000, so the button
     * counts down in whole seconds.
     */
    private static final long CODE_WAIT = 60 * 1000L; // 再次获取验证码的等待

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etPwd)
    AppCompatEditText etPwd;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.rgLoginType)
    RadioGroup rgLoginType;
    @BindView(R.id.rbLoginPwd)
    RadioButton rbLoginPwd;
    @BindView(R.id.rbLoginVerify)
    RadioButton rbLoginVerify;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tilPwd)
    TextInputLayout tilPwd;
    @BindView(R.id.llVerify)
    LinearLayout llVerify;
    @BindView(R.id.tvForget)
    TextView tvForget;

    /**
     * Starts in login mode and is changed only inside showMode.
     */
    private int mode = MODE_LOGIN;
    /**
     * Stays null until the first code is sent. It is kept so that a new countdown or
     * releaseResources can cancel the one still running.
     */
    private CountDownTimer codeTimer;

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // SINGLE_TOP stops a second launch from stacking another login screen when this one is
        // already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_login;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // Switching between password and code only re-renders the current mode, so toggling the
        // radio never leaves register or forget mode.
        rgLoginType.setOnCheckedChangeListener((group, checkedId) -> showMode(mode));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // The password radio is checked before the first showMode, so the screen opens with the
        // password field shown and the code row hidden.
        rbLoginPwd.setChecked(true);
        showMode(MODE_LOGIN);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // 注册、找回密码时返回到登录
        if (mode != MODE_LOGIN) {
            showMode(MODE_LOGIN);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Clears the errors on all three fields whichever field was edited, so a stale server message
     * on one field doesn't stay after typing in another.
     */
    public void afterTextChanged(Editable s) {
        // 重新输入后，之前的错误提示不再适用
        etPhone.setError(null);
        etCode.setError(null);
        tilPwd.setError(null);
    }

    public void onClick(View view) {
        // btnLogin submits all three flows, and mode picks which request it sends.
        switch (view.getId()) {
            case R.id.btnSendCode:
                sendCode();
                break;
            case R.id.btnLogin:
                if (mode == MODE_REGISTER) {
                    register();
                } else if (mode == MODE_FORGET) {
                    resetPassword();
                } else {
                    login();
                }
                break;
            case R.id.btnRegister:
                showMode(MODE_REGISTER);
                break;
            case R.id.tvForget:
                showMode(MODE_FORGET);
                break;
            case R.id.tvUserAgreement:
                UserProtocolActivity.startNewTask(activity);
                break;
            case R.id.tvPrivacyAgreement:
                // The page address is a base value read from AppInfo with privacy.html appended
                // directly, so the stored base has to carry its own trailing separator.
                String baseUrl = AppInfo.getValue(activity, BitmapUtils.getH5Url());
                WebActivity.start(activity, getString(R.string.login_privacy_policy), baseUrl + "privacy.html");
                break;
        }
    }

    /**
     * 登录时按单选显示密码或验证码；注册和找回密码两者都显示
     */
    private void showMode(int newMode) {
        // Visibility rules: login with the password radio shows only the password field, login by
        // code shows only the code row, and register and forget (login false) show both.
        mode = newMode;
        boolean login = mode == MODE_LOGIN;
        boolean byPwd = rbLoginPwd.isChecked();
        rgLoginType.setVisibility(login ? View.VISIBLE : View.GONE);
        tilPwd.setVisibility(!login || byPwd ? View.VISIBLE : View.GONE);
        llVerify.setVisibility(!login || !byPwd ? View.VISIBLE : View.GONE);
        btnRegister.setVisibility(login ? View.VISIBLE : View.GONE);
        tvForget.setVisibility(login ? View.VISIBLE : View.GONE);
        // In forget mode the password field takes the new password, so its hint changes.
        tilPwd.setHint(getString(mode == MODE_FORGET ? R.string.login_new_pwd : R.string.login_pwd));
        int title = mode == MODE_REGISTER ? R.string.login_register
                : mode == MODE_FORGET ? R.string.login_forget_pwd : R.string.login;
        ViewUtils.setupToolbar(activity, tb, getString(title), false);
        // The button reuses the toolbar title except in forget mode. For example, register mode
        // labels both the toolbar and the button with login_register.
        btnLogin.setText(mode == MODE_FORGET ? R.string.login_reset_pwd : title);
    }

    private String getPhone() {
        // The phone is trimmed, so spaces alone count as empty. Focus moves to the field so its
        // error is in view.
        String phone = etPhone.getText() == null ? "" : etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            etPhone.setError(getString(R.string.login_phone_empty));
            etPhone.requestFocus();
        }
        return phone;
    }

    private String getPwd() {
        // The password is not trimmed and is sent as typed. An empty value puts the error on the
        // TextInputLayout, not on the EditText.
        String pwd = etPwd.getText() == null ? "" : etPwd.getText().toString();
        if (pwd.isEmpty()) {
            tilPwd.setError(getString(R.string.login_pwd_empty));
        }
        return pwd;
    }

    private String getCode() {
        // The code is trimmed like the phone, but unlike getPhone this does not move focus.
        String code = etCode.getText() == null ? "" : etCode.getText().toString().trim();
        if (code.isEmpty()) {
            etCode.setError(getString(R.string.login_code_empty));
        }
        return code;
    }

    private void sendCode() {
        String phone = getPhone();
        if (phone.isEmpty()) return;
        // The button is disabled before the request so repeated taps can't send several texts.
        // Only onFailure or the countdown's onFinish enable it again.
        btnSendCode.setEnabled(false);
        Call<Result> call = new ApiClient().create(API.class).userSmsSend(phone);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                ToastUtils.show(getString(R.string.login_code_sent));
                // The button stays disabled after success, and the countdown takes over
                // re-enabling it.
                startCodeWait();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                btnSendCode.setEnabled(true);
                etPhone.setError(msg);
            }
        });
        addResultObserver(call);
    }

    /**
     * 发送成功后按钮倒计时，结束前不能再次获取
     */
    private void startCodeWait() {
        // Any running timer is cancelled first, so two countdowns never write alternating numbers
        // to the button.
        if (codeTimer != null) codeTimer.cancel();
        codeTimer = new CountDownTimer(CODE_WAIT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If the view field has been cleared while the timer still runs, a late tick or
                // finish does nothing.
                if (btnSendCode == null) return;
                btnSendCode.setText(getString(R.string.login_code_wait, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (btnSendCode == null) return;
                btnSendCode.setEnabled(true);
                btnSendCode.setText(R.string.login_send_code);
            }
        };
        codeTimer.start();
    }

    private void login() {
        String phone = getPhone();
        if (phone.isEmpty()) return;
        boolean byPwd = rbLoginPwd.isChecked();
        // Only the field for the chosen login type is read and checked. The other value goes to
        // userLogin as an empty string.
        String pwd = "";
        String code = "";
        if (byPwd) {
            pwd = getPwd();
            if (pwd.isEmpty()) return;
        } else {
            code = getCode();
            if (code.isEmpty()) return;
        }
        Call<Result> call = new ApiClient().create(API.class)
                .userLogin(byPwd ? LOGIN_TYPE_PWD : LOGIN_TYPE_CODE, phone, pwd, code);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                saveLogin(data);
                HomeActivity.start(activity, data.getRewardVip());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // byPwd was captured when the request started, so the error lands on the field
                // that was actually used even if the radio changed in the meantime.
                if (byPwd) {
                    tilPwd.setError(msg);
                } else {
                    etCode.setError(msg);
                }
            }
        });
        addResultObserver(call);
    }

    private void register() {
        String phone = getPhone();
        if (phone.isEmpty()) return;
        // Phone, then password, then code are checked, stopping at the first empty one, so only
        // that field gets an error.
        String pwd = getPwd();
        if (pwd.isEmpty()) return;
        String code = getCode();
        if (code.isEmpty()) return;
        Call<Result> call = new ApiClient().create(API.class).userRegister(phone, pwd, code);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The account is stored in the session before UserInfoActivity opens, because that
                // screen reads UserSession.getMe without a null check.
                saveLogin(data);
                // 新账号先完善性别和生日
                UserInfoActivity.goActivity(activity);
                // Finishing here means back from profile setup doesn't return to the login screen.
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    private void resetPassword() {
        String phone = getPhone();
        if (phone.isEmpty()) return;
        String pwd = getPwd();
        if (pwd.isEmpty()) return;
        String code = getCode();
        if (code.isEmpty()) return;
        // The argument order here is phone, code, password, unlike userRegister's phone, password,
        // code.
        Call<Result> call = new ApiClient().create(API.class).userPasswordForget(phone, code, pwd);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                ToastUtils.show(getString(R.string.login_pwd_reset_done));
                // Only the used code is cleared. The phone and the new password stay filled in,
                // ready for an immediate password login.
                etCode.setText("");
                rbLoginPwd.setChecked(true);
                showMode(MODE_LOGIN);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                etCode.setError(msg);
            }
        });
        addResultObserver(call);
    }

    /**
     * 保存登录的用户（含情侣关系）、另一半、IM 签名、会员、各项配置、壁纸、存储刷新间隔和新版本，并定时刷新存储
     */
    private void saveLogin(Result.Data data) {
        UserSession.setMe(data.getUser());
        // Couple is stored only when present, so a null leaves any couple already in the session.
        // The other setters get each value as returned, null included.
        if (data.getCouple() != null) {
            UserSession.setCouple(data.getCouple());
        }
        UserSession.setPartner(data.getTa());
        UserSession.setUserSig(data.getUserSig());
        UserSession.setVip(data.getVip());
        UserSession.setModelShow(data.getModelShow());
        UserSession.setLimit(data.getLimit());
        UserSession.setCommonCount(data.getCommonCount());
        UserSession.setWallPaper(data.getWallPaper());
        UserSession.setOssInfo(data.getOssInfo());
        UserSession.setLatestVersion(data.getVersion());
        OssRefreshReceiver.scheduleRefresh();
    }

}
