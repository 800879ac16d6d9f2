package com.solnelia.lovenote.controller.activity.couple;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.w0;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

/**
 * Binds the activity's views and click handlers. It keeps the activity only until a() runs, and
 * a() may run only once.
 */
public class CoupleWeatherActivity_ViewBinding implements Unbinder {
  private CoupleWeatherActivity target;

  /**
   * Kept so a() can detach the click listener. Nulling the target's field alone would not remove
   * it.
   */
  private View ivBackView;

  private View ivHelpView;

  @w0
  public CoupleWeatherActivity_ViewBinding(CoupleWeatherActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public CoupleWeatherActivity_ViewBinding(final CoupleWeatherActivity target, View source) {
    this.target = target;

    View view;
    target.srl = g_2.f(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    // The view is fetched once and used for the field, the listener and ivBackView, so all three
    // refer to the same instance.
    view = g_2.e(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = g_2.c(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ivBack and ivHelp share one handler. It gets the clicked view so it can tell the two apart.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        // The listener keeps the activity through the captured target. a() removes it, so no click
        // reaches the activity after unbinding.
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = g_2.c(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = g_2.f(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llToady = g_2.f(source, R.id.llToady, "field 'llToady'", LinearLayout.class);
    target.llTopLeft = g_2.f(source, R.id.llTopLeft, "field 'llTopLeft'", LinearLayout.class);
    target.llTopRight = g_2.f(source, R.id.llTopRight, "field 'llTopRight'", LinearLayout.class);
    target.tvShowLeft = g_2.f(source, R.id.tvShowLeft, "field 'tvShowLeft'", TextView.class);
    target.tvShowRight = g_2.f(source, R.id.tvShowRight, "field 'tvShowRight'", TextView.class);
    target.ivAvatarLeft = g_2.f(source, R.id.ivAvatarLeft, "field 'ivAvatarLeft'", FrescoAvatarView.class);
    target.ivIconLeftDay = g_2.f(source, R.id.ivIconLeftDay, "field 'ivIconLeftDay'", ImageView.class);
    target.ivIconLeftNight = g_2.f(source, R.id.ivIconLeftNight, "field 'ivIconLeftNight'", ImageView.class);
    target.tvConditionLeft = g_2.f(source, R.id.tvConditionLeft, "field 'tvConditionLeft'", TextView.class);
    target.tvTempLeft = g_2.f(source, R.id.tvTempLeft, "field 'tvTempLeft'", TextView.class);
    target.tvWindLeft = g_2.f(source, R.id.tvWindLeft, "field 'tvWindLeft'", TextView.class);
    target.ivAvatarRight = g_2.f(source, R.id.ivAvatarRight, "field 'ivAvatarRight'", FrescoAvatarView.class);
    target.ivIconRightDay = g_2.f(source, R.id.ivIconRightDay, "field 'ivIconRightDay'", ImageView.class);
    target.ivIconRightNight = g_2.f(source, R.id.ivIconRightNight, "field 'ivIconRightNight'", ImageView.class);
    target.tvConditionRight = g_2.f(source, R.id.tvConditionRight, "field 'tvConditionRight'", TextView.class);
    target.tvTempRight = g_2.f(source, R.id.tvTempRight, "field 'tvTempRight'", TextView.class);
    target.tvWindRight = g_2.f(source, R.id.tvWindRight, "field 'tvWindRight'", TextView.class);
    target.rv = g_2.f(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @i_2
  public void a() {
    CoupleWeatherActivity target = this.target;
    // A second call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call takes the exception path above.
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

    // Listeners are removed after the fields are nulled. This relies on ivBackView and ivHelpView
    // still holding the views, since target.ivBack is already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
