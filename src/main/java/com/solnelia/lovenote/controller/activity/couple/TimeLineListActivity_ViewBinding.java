/*
 * Fills the timeline activity's toolbar, title, list and refresh-layout fields from a root view,
 * which defaults to the window's decor view. ButterKnife's Utils throws if an id is missing or its
 * view has the wrong type.
 */
package com.solnelia.lovenote.controller.activity.couple;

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

/**
 * Binds fields only. With no listeners, unbind() just nulls the fields.
 */
public class TimeLineListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(), so a repeated call finds null and fails at the check.
   */
  private TimeLineListActivity target;

  @UiThread
  public TimeLineListActivity_ViewBinding(TimeLineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLineListActivity_ViewBinding(TimeLineListActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineListActivity target = this.target;
    // A second unbind() becomes an IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
