/*
 * Connects LoginActivity's layout to its fields and handlers. The constructor looks up each
 * required view under a root view, stores it into the activity's field, and attaches listeners
 * that forward text changes and clicks to the activity. All three edit fields report to the
 * activity's afterTextChanged, and all six clickable views report to its onClick. The binding
 * keeps its own reference to every view it put a listener on, so unbind can detach those exact
 * listeners and clear the activity's fields. The constructor must run once the layout is in place,
 * and unbind may run only once.
 */
package com.solnelia.lovenote.controller.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solnelia.lovenote.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * unbound.
   */
  private LoginActivity target;

  /**
   * Views that got a listener, paired with the watcher instances added to them;
   * removeTextChangedListener matches by instance, so unbind needs these exact objects.
   */
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View pwdView;
  private TextWatcher pwdWatcher;
  private View codeView;
  private TextWatcher codeWatcher;
  private View sendCodeView;
  private View loginView;
  private View registerView;
  private View forgetView;
  private View userAgreementView;
  private View privacyAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'afterTextChanged'");
    // castView throws if the found view is not an AppCompatEditText.
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // Forwards on every change, with the CharSequence cast to Editable. The activity's
        // afterTextChanged therefore runs from onTextChanged, before this watcher's own
        // afterTextChanged, which is empty.
        target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    // Same pattern as the phone field; each watcher calls the same activity method and passes only
    // the changed text.
    view = Utils.findRequiredView(source, R.id.etPwd, "field 'etPwd' and method 'afterTextChanged'");
    target.etPwd = Utils.castView(view, R.id.etPwd, "field 'etPwd'", AppCompatEditText.class);
    pwdView = view;
    pwdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(pwdWatcher);
    view = Utils.findRequiredView(source, R.id.etCode, "field 'etCode' and method 'afterTextChanged'");
    target.etCode = Utils.castView(view, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    codeView = view;
    codeWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(codeWatcher);
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    // These views get fields but no listeners, so unbind only nulls their fields.
    target.rgLoginType = Utils.findRequiredViewAsType(source, R.id.rgLoginType, "field 'rgLoginType'", RadioGroup.class);
    target.rbLoginPwd = Utils.findRequiredViewAsType(source, R.id.rbLoginPwd, "field 'rbLoginPwd'", RadioButton.class);
    target.rbLoginVerify = Utils.findRequiredViewAsType(source, R.id.rbLoginVerify, "field 'rbLoginVerify'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.tilPwd = Utils.findRequiredViewAsType(source, R.id.tilPwd, "field 'tilPwd'", TextInputLayout.class);
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.llVerify, "field 'llVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    // Bound for clicks only; the activity has no field for this view or the privacy one, so only
    // this binding holds references to them.
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyAgreement, "method 'onClick'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as unbound even if a later step throws.
    this.target = null;

    target.tb = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.rgLoginType = null;
    target.rbLoginPwd = null;
    target.rbLoginVerify = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.tilPwd = null;
    target.llVerify = null;
    target.tvForget = null;

    ((TextView) this.phoneView).removeTextChangedListener(this.phoneWatcher);
    // Each watcher is removed from the view it was added to before both references are dropped;
    // dropping them first would leave the watcher attached and still calling into the activity.
    this.phoneWatcher = null;
    this.phoneView = null;
    ((TextView) this.pwdView).removeTextChangedListener(this.pwdWatcher);
    this.pwdWatcher = null;
    this.pwdView = null;
    ((TextView) this.codeView).removeTextChangedListener(this.codeWatcher);
    this.codeWatcher = null;
    this.codeView = null;
    // Clearing the click listener detaches the anonymous listener, which holds the activity
    // through its captured target.
    this.sendCodeView.setOnClickListener(null);
    this.sendCodeView = null;
    this.loginView.setOnClickListener(null);
    this.loginView = null;
    this.registerView.setOnClickListener(null);
    this.registerView = null;
    this.forgetView.setOnClickListener(null);
    this.forgetView = null;
    this.userAgreementView.setOnClickListener(null);
    this.userAgreementView = null;
    this.privacyAgreementView.setOnClickListener(null);
    this.privacyAgreementView = null;
  }
}
