package com.solnelia.lovenote.controller.activity.couple;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.w0;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.g_2;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

/**
 * Binds fields only. With no listeners, a() just nulls the fields.
 */
public class TimeLineListActivity_ViewBinding implements Unbinder {
  private TimeLineListActivity target;

  @w0
  public TimeLineListActivity_ViewBinding(TimeLineListActivity target) {
    // Lookup starts at the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public TimeLineListActivity_ViewBinding(TimeLineListActivity target, View source) {
    this.target = target;

    target.tb = g_2.f(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = g_2.f(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = g_2.f(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
  }

  @Override
  @i_2
  public void a() {
    TimeLineListActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
