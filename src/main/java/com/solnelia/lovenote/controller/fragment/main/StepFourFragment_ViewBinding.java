/*
 * Looks up the skip button in the fragment's inflated view and stores it in
 * StepFourFragment.ivJustOver, then clears that field again on unbind.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

/**
 * Binds the skip button for StepFourFragment. Each instance can be unbound once.
 */
public class StepFourFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the already-unbound flag.
   */
  private StepFourFragment target;

  @UiThread
  public StepFourFragment_ViewBinding(StepFourFragment target, View source) {
    this.target = target;

    // The source must be the inflated splash layout; a missing or mistyped iv_just_over fails
    // here, with the quoted field name in the message.
    target.ivJustOver = Utils.findRequiredViewAsType(source, R.id.iv_just_over, "field 'ivJustOver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepFourFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment holding its old view.
    target.ivJustOver = null;
  }
}
