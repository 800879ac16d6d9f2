/*
 * Binds the lock screen's views to fields of a LockActivity and routes their events back to it.
 * The constructor looks up each view by id under a root view, stores it in the activity, and
 * attaches two text watchers to the password and code fields plus debounced click listeners to
 * five buttons. Text changes in either field go to the activity's afterTextChanged, and every
 * button click goes to its onViewClicked. unbind must come after construction and only once: it
 * clears the activity's fields and detaches every listener it attached.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solnelia.lovenote.R;

public class LockActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so unbind also uses it to detect a second call.
     */
    private LockActivity target;

    /**
     * The bound views and their watchers are kept here as well as in the activity, because unbind
     * needs the exact same watcher instances to remove them.
     */
    private View etPwdView;
    private TextWatcher pwdTextWatcher;
    private View etCodeView;
    private TextWatcher codeTextWatcher;
    private View btnSendCodeView;
    private View btnCancelView;
    private View btnOkView;
    private View btnToggleLockView;
    private View btnPwdView;

    @UiThread
    public LockActivity_ViewBinding(LockActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockActivity_ViewBinding(final LockActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // description names the field in that error.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.ivLockClose = Utils.findRequiredViewAsType(source, R.id.ivLockClose, "field 'ivLockClose'", ImageView.class);
        target.ivLockOpen = Utils.findRequiredViewAsType(source, R.id.ivLockOpen, "field 'ivLockOpen'", ImageView.class);
        target.tilPwd = Utils.findRequiredViewAsType(source, R.id.tilPwd, "field 'tilPwd'", TextInputLayout.class);
        // Looked up as a plain View first so the same reference can be cast for the field and then
        // kept for attaching and later removing the watcher.
        View etPwdView = Utils.findRequiredView(source, R.id.etPwd, "field 'etPwd' and method 'afterTextChanged'");
        target.etPwd = Utils.castView(etPwdView, R.id.etPwd, "field 'etPwd'", AppCompatEditText.class);
        this.etPwdView = etPwdView;
        // Only onTextChanged does work: it hands the changed text to the activity.
        pwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                // castParam casts the CharSequence to Editable to match the activity method's
                // parameter type, and names both methods in the error if that cast fails.
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            // Left empty because the activity is notified from onTextChanged alone.
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }

            @Override
            public void afterTextChanged(Editable p1) {

            }
        };
        ((TextView) etPwdView).addTextChangedListener(pwdTextWatcher);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
        // The code field reports to the same activity method as the password field, which receives
        // only the text, not which view changed.
        View etCodeView = Utils.findRequiredView(source, R.id.etCode, "field 'etCode' and method 'afterTextChanged'");
        target.etCode = Utils.castView(etCodeView, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
        this.etCodeView = etCodeView;
        codeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }

            @Override
            public void afterTextChanged(Editable p1) {

            }
        };
        ((TextView) etCodeView).addTextChangedListener(codeTextWatcher);
        View btnSendCodeView = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onViewClicked'");
        target.btnSendCode = Utils.castView(btnSendCodeView, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
        this.btnSendCodeView = btnSendCodeView;
        // The debouncing listener drops a further click that arrives while an earlier one is still
        // being handled, so rapid taps reach onViewClicked once.
        btnSendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                // All five buttons share onViewClicked; the activity tells them apart by the
                // clicked view passed in.
                target.onViewClicked(p1);
            }
        });
        target.llOperate = Utils.findRequiredViewAsType(source, R.id.llOperate, "field 'llOperate'", LinearLayout.class);
        View btnCancelView = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(btnCancelView, R.id.btnCancel, "field 'btnCancel'", Button.class);
        this.btnCancelView = btnCancelView;
        btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        View btnOkView = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(btnOkView, R.id.btnOk, "field 'btnOk'", Button.class);
        this.btnOkView = btnOkView;
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        View btnToggleLockView = Utils.findRequiredView(source, R.id.btnToggleLock, "field 'btnToggleLock' and method 'onViewClicked'");
        target.btnToggleLock = Utils.castView(btnToggleLockView, R.id.btnToggleLock, "field 'btnToggleLock'", Button.class);
        this.btnToggleLockView = btnToggleLockView;
        btnToggleLockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        View btnPwdView = Utils.findRequiredView(source, R.id.btnPwd, "field 'btnPwd' and method 'onViewClicked'");
        target.btnPwd = Utils.castView(btnPwdView, R.id.btnPwd, "field 'btnPwd'", Button.class);
        this.btnPwdView = btnPwdView;
        btnPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockActivity target = this.target;
        // A second unbind finds target already null and fails here instead of touching views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below so the binding no longer holds the activity even
        // mid-unbind.
        this.target = null;

        // Nulling the activity's fields stops it from keeping views alive once the binding is
        // dropped; the activity must not use them after this point.
        target.tb = null;
        target.srl = null;
        target.ivLockClose = null;
        target.ivLockOpen = null;
        target.tilPwd = null;
        target.etPwd = null;
        target.llCode = null;
        target.etCode = null;
        target.btnSendCode = null;
        target.llOperate = null;
        target.btnCancel = null;
        target.btnOk = null;
        target.btnToggleLock = null;
        target.btnPwd = null;

        ((TextView) etPwdView).removeTextChangedListener(pwdTextWatcher);
        pwdTextWatcher = null;
        etPwdView = null;
        ((TextView) etCodeView).removeTextChangedListener(codeTextWatcher);
        codeTextWatcher = null;
        etCodeView = null;
        // Clearing click listeners releases the anonymous listeners, which capture the activity.
        btnSendCodeView.setOnClickListener(null);
        btnSendCodeView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        btnToggleLockView.setOnClickListener(null);
        btnToggleLockView = null;
        btnPwdView.setOnClickListener(null);
        btnPwdView = null;
    }
}
