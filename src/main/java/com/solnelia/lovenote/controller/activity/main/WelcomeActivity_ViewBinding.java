/*
 * Fills WelcomeActivity's four view fields, including a FrescoNativeView background and the root
 * layout under id wel_come_ry, from a view tree by id, then clears them on unbind. The
 * one-argument constructor uses the window's decor view, so the layout must be set first. Any
 * missing id or mismatched view type throws during construction, naming the field.
 */
package com.solnelia.lovenote.controller.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoNativeView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Delegates to the two-argument constructor with the whole window tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", FrescoNativeView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    target.ivShouFa = Utils.findRequiredViewAsType(source, R.id.ivShouFa, "field 'ivShouFa'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.wel_come_ry, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvOnline = null;
    target.ivShouFa = null;
    target.mRelativeLayout = null;
  }
}
