package com.solnelia.lovenote.controller.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solnelia.lovenote.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the annotated fields from the given root view. Each lookup throws if the id is absent or
 * the view has another type.
 */
public class PostMyRelationActivity_ViewBinding implements Unbinder {
  private PostMyRelationActivity target;

  @UiThread
  public PostMyRelationActivity_ViewBinding(PostMyRelationActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMyRelationActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tl = null;
    target.vpFragment = null;
  }
}
