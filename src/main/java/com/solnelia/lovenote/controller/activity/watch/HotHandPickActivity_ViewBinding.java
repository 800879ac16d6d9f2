/*
 * Looks up the toolbar, title, list and swipe-refresh views of a HotHandPickActivity by id and
 * assigns them to its fields, failing at construction if any is missing or of the wrong type. None
 * of these views gets a click listener, so unbind only nulls the fields. A second unbind throws
 * because the target is already cleared.
 */
package com.solnelia.lovenote.controller.activity.watch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class HotHandPickActivity_ViewBinding implements Unbinder {
  private HotHandPickActivity target;

  @UiThread
  public HotHandPickActivity_ViewBinding(HotHandPickActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotHandPickActivity_ViewBinding(HotHandPickActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HotHandPickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tb = null;
    target.tvTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
