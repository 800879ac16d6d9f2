/*
 * Looks up the weather screen's views under a root view, assigns them to the activity's fields,
 * and routes taps on the back and help icons to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root, and the two-argument one does every
 * lookup, where ButterKnife's Utils throws if a required id is missing or has the wrong type.
 * unbind() clears the stored target first, so a second call throws, and then nulls each field and
 * detaches both listeners.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

/**
 * Binds the activity's views and click handlers. It keeps the activity only until unbind() runs, and
 * unbind() may run only once.
 */
public class CoupleWeatherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which relies on the null value to detect a repeated
   * call.
   */
  private CoupleWeatherActivity target;

  /**
   * Kept so unbind() can detach the click listener. Nulling the target's field alone would not remove
   * it.
   */
  private View ivBackView;

  /**
   * Held for the same reason as ivBackView, so unbind() can detach the help icon's listener.
   */
  private View ivHelpView;

  @UiThread
  public CoupleWeatherActivity_ViewBinding(CoupleWeatherActivity target) {
    // Binding against the decor view means every id must exist in the window's hierarchy, so the
    // layout has to be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoupleWeatherActivity_ViewBinding(final CoupleWeatherActivity target, View source) {
    this.target = target;

    // Reused for both clickable icons, because each needs its raw View both to attach a listener
    // and to keep for unbind().
    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    // The description string goes into the exception message if the id is not found, which is why
    // it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener keeps the activity through the captured target. unbind() removes it, so no click
        // reaches the activity after unbinding.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same method, and the activity tells them apart by the view passed in
        // as p0.
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain fields with no listeners, so unbind() only has to null them.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llToady = Utils.findRequiredViewAsType(source, R.id.llToady, "field 'llToady'", LinearLayout.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.llTopLeft, "field 'llTopLeft'", LinearLayout.class);
    target.llTopRight = Utils.findRequiredViewAsType(source, R.id.llTopRight, "field 'llTopRight'", LinearLayout.class);
    target.tvShowLeft = Utils.findRequiredViewAsType(source, R.id.tvShowLeft, "field 'tvShowLeft'", TextView.class);
    target.tvShowRight = Utils.findRequiredViewAsType(source, R.id.tvShowRight, "field 'tvShowRight'", TextView.class);
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.ivAvatarLeft, "field 'ivAvatarLeft'", FrescoAvatarView.class);
    target.ivIconLeftDay = Utils.findRequiredViewAsType(source, R.id.ivIconLeftDay, "field 'ivIconLeftDay'", ImageView.class);
    target.ivIconLeftNight = Utils.findRequiredViewAsType(source, R.id.ivIconLeftNight, "field 'ivIconLeftNight'", ImageView.class);
    target.tvConditionLeft = Utils.findRequiredViewAsType(source, R.id.tvConditionLeft, "field 'tvConditionLeft'", TextView.class);
    target.tvTempLeft = Utils.findRequiredViewAsType(source, R.id.tvTempLeft, "field 'tvTempLeft'", TextView.class);
    target.tvWindLeft = Utils.findRequiredViewAsType(source, R.id.tvWindLeft, "field 'tvWindLeft'", TextView.class);
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.ivAvatarRight, "field 'ivAvatarRight'", FrescoAvatarView.class);
    target.ivIconRightDay = Utils.findRequiredViewAsType(source, R.id.ivIconRightDay, "field 'ivIconRightDay'", ImageView.class);
    target.ivIconRightNight = Utils.findRequiredViewAsType(source, R.id.ivIconRightNight, "field 'ivIconRightNight'", ImageView.class);
    target.tvConditionRight = Utils.findRequiredViewAsType(source, R.id.tvConditionRight, "field 'tvConditionRight'", TextView.class);
    target.tvTempRight = Utils.findRequiredViewAsType(source, R.id.tvTempRight, "field 'tvTempRight'", TextView.class);
    target.tvWindRight = Utils.findRequiredViewAsType(source, R.id.tvWindRight, "field 'tvWindRight'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the field be cleared straight away while the rest of the method
    // still works on the activity.
    CoupleWeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.ivBack = null;
    target.ivHelp = null;
    target.tvTime = null;
    target.llToady = null;
    target.llTopLeft = null;
    target.llTopRight = null;
    target.tvShowLeft = null;
    target.tvShowRight = null;
    target.ivAvatarLeft = null;
    target.ivIconLeftDay = null;
    target.ivIconLeftNight = null;
    target.tvConditionLeft = null;
    target.tvTempLeft = null;
    target.tvWindLeft = null;
    target.ivAvatarRight = null;
    target.ivIconRightDay = null;
    target.ivIconRightNight = null;
    target.tvConditionRight = null;
    target.tvTempRight = null;
    target.tvWindRight = null;
    target.rv = null;

    // Both held views are non-null here, since the constructor set them and a repeated unbind()
    // has already thrown at the check above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
