/*
 * Fills the activity's toolbar, swipe layout and recycler view fields by looking up their ids
 * under a source view, and clears them again in unbind. The source view is the window's decor view
 * when only the activity is given.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class SuggestListActivity_ViewBinding implements Unbinder {
  private SuggestListActivity target;

  @UiThread
  public SuggestListActivity_ViewBinding(SuggestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestListActivity_ViewBinding(SuggestListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.srl = null;
    target.rv = null;
  }
}
