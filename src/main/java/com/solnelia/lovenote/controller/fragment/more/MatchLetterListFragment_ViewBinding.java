/*
 * Butter Knife binding that fills the fragment's refresh layout and RecyclerView fields from the
 * inflated view, and nulls them on unbind.
 */
package com.solnelia.lovenote.controller.fragment.more;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class MatchLetterListFragment_ViewBinding implements Unbinder {
  private MatchLetterListFragment target;

  @UiThread
  public MatchLetterListFragment_ViewBinding(MatchLetterListFragment target, View source) {
    this.target = target;

    // Throws if R.id.srl is missing or is not a GSwipeRefreshLayout, so layout mismatches fail at
    // bind time.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLetterListFragment target = this.target;
    // A repeated unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}
