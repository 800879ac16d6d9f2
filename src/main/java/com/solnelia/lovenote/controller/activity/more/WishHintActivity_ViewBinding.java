/*
 * Binds WishHintActivity's toolbar and routes clicks on the ivNext view to onViewClicked. unbind
 * clears the field and removes that listener.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class WishHintActivity_ViewBinding implements Unbinder {
  private WishHintActivity target;

  private View nextView;

  @UiThread
  public WishHintActivity_ViewBinding(WishHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishHintActivity_ViewBinding(final WishHintActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // No activity field matches ivNext, so the view is kept here for unbind to detach its
    // listener.
    nextView = Utils.findRequiredView(source, R.id.ivNext, "method 'onViewClicked'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishHintActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
