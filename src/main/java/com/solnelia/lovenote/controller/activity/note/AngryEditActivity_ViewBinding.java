/*
 * Binds the views of an AngryEditActivity layout to the activity's fields and wires their
 * listeners, and unbind undoes all of it. The constructor looks up each view by id, casts it and
 * stores it on the target. It also keeps its own references to the views that got listeners, so
 * unbind can detach them. Text changes in the content field and clicks on the two row layouts are
 * forwarded to the activity.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class AngryEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private AngryEditActivity target;

  private View viewEtContent;

  /**
   * Kept so unbind can remove exactly this watcher from the content field.
   */
  private TextWatcher viewEtContentTextWatcher;

  private View viewLlHappenAt;

  private View viewLlHappenUser;

  @UiThread
  public AngryEditActivity_ViewBinding(AngryEditActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AngryEditActivity_ViewBinding(final AngryEditActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvContentLimit = Utils.findRequiredViewAsType(source, R.id.tvContentLimit, "field 'tvContentLimit'", TextView.class);
    View view;
    // Throws if the id is missing; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'afterTextChanged'");
    target.etContent = Utils.castView(view, R.id.etContent, "field 'etContent'", EditText.class);
    viewEtContent = view;
    viewEtContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The activity's afterTextChanged runs on every onTextChanged, with the new text cast to
        // Editable; the watcher's own afterTextChanged stays empty.
        target.afterTextChanged(Utils.castParam(charSequence, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.llHappenAt, "field 'llHappenAt' and method 'onViewClicked'");
    target.llHappenAt = Utils.castView(view, R.id.llHappenAt, "field 'llHappenAt'", LinearLayout.class);
    viewLlHappenAt = view;
    // Rapid repeat clicks are dropped by the debouncing listener. Both rows send their clicks to
    // the same onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvHappenAt = Utils.findRequiredViewAsType(source, R.id.tvHappenAt, "field 'tvHappenAt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHappenUser, "field 'llHappenUser' and method 'onViewClicked'");
    target.llHappenUser = Utils.castView(view, R.id.llHappenUser, "field 'llHappenUser'", LinearLayout.class);
    viewLlHappenUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvHappenUser = Utils.findRequiredViewAsType(source, R.id.tvHappenUser, "field 'tvHappenUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AngryEditActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvContentLimit = null;
    target.etContent = null;
    target.llHappenAt = null;
    target.tvHappenAt = null;
    target.llHappenUser = null;
    target.tvHappenUser = null;

    ((TextView) viewEtContent).removeTextChangedListener(viewEtContentTextWatcher);
    // The watcher was removed from the content field before these references are dropped, so the
    // field no longer calls into the unbound activity.
    viewEtContentTextWatcher = null;
    viewEtContent = null;

    viewLlHappenAt.setOnClickListener(null);
    viewLlHappenAt = null;
    viewLlHappenUser.setOnClickListener(null);
    viewLlHappenUser = null;
  }
}
