/*
 * Wires the views of a UserInfoActivity to its fields and sends clicks on the two cards and the OK
 * button to the activity's onViewClicked. The constructor looks up each view by id in the source
 * tree and fails if one is missing or of the wrong type. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind then nulls every field it set and may run only
 * once per binding.
 */
package com.solnelia.lovenote.controller.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GNumberPicker;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Raw references to the clickable views, kept only so unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  private View cvGirlView;
  private View cvBoyView;
  private View btnOkView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw view is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.cvGirl, "field 'cvGirl' and method 'onViewClicked'");
    target.cvGirl = Utils.castView(view, R.id.cvGirl, "field 'cvGirl'", CardView.class);
    cvGirlView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.ivBoy, "field 'ivBoy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvBoy, "field 'cvBoy' and method 'onViewClicked'");
    target.cvBoy = Utils.castView(view, R.id.cvBoy, "field 'cvBoy'", CardView.class);
    cvBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.npYear = Utils.findRequiredViewAsType(source, R.id.npYear, "field 'npYear'", GNumberPicker.class);
    target.npMonth = Utils.findRequiredViewAsType(source, R.id.npMonth, "field 'npMonth'", GNumberPicker.class);
    target.npDay = Utils.findRequiredViewAsType(source, R.id.npDay, "field 'npDay'", GNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropped first so the binding itself no longer references the activity.
    this.target = null;

    target.tb = null;
    target.ivGirl = null;
    target.cvGirl = null;
    target.ivBoy = null;
    target.cvBoy = null;
    target.npYear = null;
    target.npMonth = null;
    target.npDay = null;
    target.btnOk = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep it
    // reachable after unbinding.
    cvGirlView.setOnClickListener(null);
    cvGirlView = null;
    cvBoyView.setOnClickListener(null);
    cvBoyView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
