/*
 * Connects PasswordActivity's layout to its fields and handlers. The constructor finds the
 * toolbar, three edit fields and the modify button under a root view and assigns them to the
 * activity. It attaches a text watcher to each edit field and a debounced click listener to the
 * button. Every watcher forwards to the activity's afterTextChanged, and the button forwards to
 * onViewClicked. unbind may run only once; it clears the activity's fields and removes exactly the
 * listeners added here.
 */
package com.solnelia.lovenote.controller.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * View and watcher pairs are kept so unbind can remove the same watcher instances it added.
   */
  private View oldPwdView;
  private TextWatcher oldPwdWatcher;
  private View newPwdView;
  private TextWatcher newPwdWatcher;
  private View newPwdConfirmView;
  private TextWatcher newPwdConfirmWatcher;
  private View modifyView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Searches from the window's decor view, so the content view must be set before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    View view;
    // Throws if etOldPwd is missing from the layout or is not an AppCompatEditText.
    view = Utils.findRequiredView(source, R.id.etOldPwd, "field 'etOldPwd' and method 'afterTextChanged'");
    target.etOldPwd = Utils.castView(view, R.id.etOldPwd, "field 'etOldPwd'", AppCompatEditText.class);
    oldPwdView = view;
    oldPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // Runs the activity's afterTextChanged on each change, with the text cast to Editable; the
        // watcher's own afterTextChanged below does nothing.
        target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPwdWatcher);
    view = Utils.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd' and method 'afterTextChanged'");
    target.etNewPwd = Utils.castView(view, R.id.etNewPwd, "field 'etNewPwd'", AppCompatEditText.class);
    newPwdView = view;
    newPwdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(newPwdWatcher);
    // The confirm field reports to the same method as the other two, so the handler receives only
    // the text, not which field changed.
    view = Utils.findRequiredView(source, R.id.etNewPwdConfirm, "field 'etNewPwdConfirm' and method 'afterTextChanged'");
    target.etNewPwdConfirm = Utils.castView(view, R.id.etNewPwdConfirm, "field 'etNewPwdConfirm'", AppCompatEditText.class);
    newPwdConfirmView = view;
    newPwdConfirmWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(newPwdConfirmWatcher);
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", Button.class);
    modifyView = view;
    // Repeated taps before the debounce resets reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // Throws on a second call, because by then the binding's view references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdConfirm = null;
    target.btnModify = null;

    ((TextView) this.oldPwdView).removeTextChangedListener(this.oldPwdWatcher);
    // The watcher is removed before its reference is dropped, so the old view stops calling into
    // the activity.
    this.oldPwdWatcher = null;
    this.oldPwdView = null;
    ((TextView) this.newPwdView).removeTextChangedListener(this.newPwdWatcher);
    this.newPwdWatcher = null;
    this.newPwdView = null;
    ((TextView) this.newPwdConfirmView).removeTextChangedListener(this.newPwdConfirmWatcher);
    this.newPwdConfirmWatcher = null;
    this.newPwdConfirmView = null;
    // Removing the click listener releases the anonymous listener that holds the activity.
    this.modifyView.setOnClickListener(null);
    this.modifyView = null;
  }
}
