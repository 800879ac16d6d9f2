/*
 * Finds the fragment's swipe-refresh layout and recycler view by id in the inflated view and
 * stores them on the fragment, then nulls both when unbind is called. The constructor must run
 * first, and unbind may run only once.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class MatchWifeOurFragment_ViewBinding implements Unbinder {
  private MatchWifeOurFragment target;

  @UiThread
  public MatchWifeOurFragment_ViewBinding(MatchWifeOurFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchWifeOurFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}
