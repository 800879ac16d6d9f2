/*
 * Lets a signed-in user change the password. The button stays disabled until all three fields have
 * text. A tap checks that both new-password entries match, then sends the old and new passwords as
 * a map to userPasswordModify. Success shows a toast and closes the screen, and a failure message
 * appears on the old-password field.
 */
package com.solnelia.lovenote.controller.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 修改密码：旧密码、新密码和确认新密码，新密码两次须一致
 */
public class PasswordActivity extends BaseActivity<PasswordActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.etOldPwd)
    AppCompatEditText etOldPwd;
    @BindView(R.id.etNewPwd)
    AppCompatEditText etNewPwd;
    @BindView(R.id.etNewPwdConfirm)
    AppCompatEditText etNewPwdConfirm;
    @BindView(R.id.btnModify)
    Button btnModify;

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_password;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.password_modify), true);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Passing null runs the enable check once, so the button starts disabled while the fields
        // are empty; the Editable argument is never read.
        afterTextChanged(null);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    /**
     * The check uses raw, untrimmed text, so a field holding only spaces counts as filled.
     */
    public void afterTextChanged(Editable s) {
        // 三项都填写后才能提交
        btnModify.setEnabled(getText(etOldPwd).length() > 0
                && getText(etNewPwd).length() > 0
                && getText(etNewPwdConfirm).length() > 0);
    }

    public void onViewClicked(View view) {
        if (view.getId() != R.id.btnModify) return;
        String oldPwd = getText(etOldPwd);
        String newPwd = getText(etNewPwd);
        // The two entries are compared exactly, with no trimming, and nothing is sent on a
        // mismatch.
        if (!newPwd.equals(getText(etNewPwdConfirm))) {
            etNewPwdConfirm.setError(getString(R.string.password_confirm_differ));
            return;
        }
        // The keys oldPassword and newPassword name the request fields; the confirmation value is
        // not sent.
        Map<String, String> body = new HashMap<>();
        body.put("oldPassword", oldPwd);
        body.put("newPassword", newPwd);
        Call<Result> call = new ApiClient().create(API.class).userPasswordModify(body);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                ToastUtils.show(getString(R.string.password_modify_done));
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // Every failure is shown on the old-password field, whatever its cause.
                etOldPwd.setError(msg);
            }
        });
        addResultObserver(call);
    }

    private static String getText(AppCompatEditText et) {
        // Returns "" for a null Editable, so callers can use length and equals without null
        // checks.
        return et.getText() == null ? "" : et.getText().toString();
    }

}
