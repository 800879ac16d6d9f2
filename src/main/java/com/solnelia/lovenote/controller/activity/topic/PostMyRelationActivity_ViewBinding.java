/*
 * Butter Knife binding that copies the toolbar, tab strip and pager from the inflated layout into
 * the activity's annotated fields, and clears them again on unbind.
 */
package com.solnelia.lovenote.controller.activity.topic;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.solnelia.lovenote.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostMyRelationActivity_ViewBinding implements Unbinder {
  private PostMyRelationActivity target;

  @UiThread
  public PostMyRelationActivity_ViewBinding(PostMyRelationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change surfaces here at bind time.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMyRelationActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly with this exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tl = null;
    target.vpFragment = null;
  }
}
