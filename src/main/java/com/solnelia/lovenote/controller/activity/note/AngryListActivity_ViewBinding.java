/*
 * Binds the toolbar, refresh layout, list, search label and the search and add rows of an
 * AngryListActivity layout to its fields. Clicks on both rows go to the activity's onViewClicked.
 * unbind clears the fields and both click listeners, and it may run only once because it throws
 * when the target is already null.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class AngryListActivity_ViewBinding implements Unbinder {
  private AngryListActivity target;

  /**
   * Kept only so unbind can clear the listeners set on these rows.
   */
  private View viewLlSearch;

  private View viewLlAdd;

  @UiThread
  public AngryListActivity_ViewBinding(AngryListActivity target) {
    // Searches ids from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AngryListActivity_ViewBinding(final AngryListActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // Each required lookup throws if the id is absent or the view is not of the given class.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    // Clicks that arrive in quick succession are debounced; the activity tells the two rows apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AngryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.srl = null;
    target.rv = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.llAdd = null;

    // Clearing the listeners stops the views from calling into the activity after it is unbound.
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
  }
}
