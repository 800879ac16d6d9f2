/*
 * Connects TopicFragment to its inflated view. The constructor fills the toolbar, refresh layout,
 * list and add-button fields, and sends add-button clicks to onViewClicked. unbind reverses this
 * once: it nulls those fields and detaches the click listener.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  private View fabAddView;

  @UiThread
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fabAdd, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    // The button is kept in its own field so unbind can still reach it, after target.fabAdd is
    // nulled, to remove the listener.
    fabAddView = view;
    // The debouncing listener drops clicks that come too soon after one it has accepted, so a
    // quick burst of taps does not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.srl = null;
    target.rv = null;
    target.fabAdd = null;

    // The listener captures the final target, so removing it lets the fragment be released.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
