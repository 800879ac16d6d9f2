/*
 * Fills SplashActivity's three view fields from a view tree by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. A missing id or a view of another type makes findRequiredViewAsType throw, naming the
 * field.
 */
package com.solnelia.lovenote.controller.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.vpSplash = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'vpSplash'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.li_dots_layout, "field 'dotsLayout'", LinearLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Nulling target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSplash = null;
    target.dotsLayout = null;
    target.mRelativeLayout = null;
  }
}
