/*
 * Finds the list fragment's swipe-refresh layout and recycler view by id in the given root view,
 * stores them in the fragment's fields, and nulls them again when unbind is called.
 */
package com.solnelia.lovenote.controller.fragment.note;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class SouvenirListFragment_ViewBinding implements Unbinder {
  private SouvenirListFragment target;

  @UiThread
  public SouvenirListFragment_ViewBinding(SouvenirListFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or belongs to a view of another type.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SouvenirListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}
