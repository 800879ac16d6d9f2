/*
 * Connects TimeLineDialog's four view fields to the views in an inflated layout by id, and clears
 * them again on unbind. The constructor requires every view to be present with the expected type;
 * the quoted field names are used in the error raised when one is missing.
 */
package com.solnelia.lovenote.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.HomeTimeLine;

public class TimeLineDialog_ViewBinding implements Unbinder {
  private TimeLineDialog target;

  @UiThread
  public TimeLineDialog_ViewBinding(TimeLineDialog target, View source) {
    this.target = target;

    target.tlCustom = Utils.findRequiredViewAsType(source, R.id.tl_custom, "field 'tlCustom'", HomeTimeLine.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views. Any later use of them in
    // TimeLineDialog would therefore fail.
    target.tlCustom = null;
    target.tvMore = null;
    target.llAdd = null;
    target.clEmpty = null;
  }
}
