/*
 * Binds a VipChallengeActivity's views and click handlers to its fields, starting from a given
 * root view, and undoes that in unbind. The constructor looks up each required view by id and
 * stores it on the activity. For seven clickable views it installs a debouncing listener that
 * forwards to the activity's single onClick(View). It also keeps its own reference to each of
 * those seven views so unbind can later remove their listeners. unbind clears every activity field
 * and listener, and it can succeed once per binding.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class VipChallengeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that it is
   * being called a second time.
   */
  private VipChallengeActivity target;

  /**
   * These seven fields hold the views that got click listeners. Two of them, tvChallengeRules and
   * tvGoReapply, have no matching field on the activity, so without these references unbind could
   * not reach them to detach their listeners.
   */
  private View tvDetailsView;

  private View ivLeftSwitchView;
  private View ivRightSwitchView;

  private View tvOurMissionBtnView;
  private View tvOurTaskHappeningBtnView;

  private View tvChallengeRulesView;
  private View tvGoReapplyView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's full window hierarchy.
   */
  @UiThread
  public VipChallengeActivity_ViewBinding(VipChallengeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in a fixed order. Any lookup that fails throws, leaving the fields
   * already assigned on the target and the remaining ones untouched.
   */
  @UiThread
  public VipChallengeActivity_ViewBinding(final VipChallengeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description is used only to build that error message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // Clickable views follow a four-step pattern: find the view untyped, cast it into the activity
    // field, keep it here for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'onClick'");
    target.tvDetails = Utils.castView(view, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    tvDetailsView = view;
    // All seven listeners call the same target.onClick(v), so the activity's onClick must tell
    // them apart by v's id. DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has settled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGiftAmount = Utils.findRequiredViewAsType(source, R.id.tvGiftAmount, "field 'tvGiftAmount'", TextView.class);
    target.tvRedEnvelopeAmount = Utils.findRequiredViewAsType(source, R.id.tvRedEnvelopeAmount, "field 'tvRedEnvelopeAmount'", TextView.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tvRemainingTime, "field 'tvRemainingTime'", TextView.class);
    target.tvContinuousCheck = Utils.findRequiredViewAsType(source, R.id.tv_continuous_check, "field 'tvContinuousCheck'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
    target.tvOurTaskHappening = Utils.findRequiredViewAsType(source, R.id.tv_our_task_happening, "field 'tvOurTaskHappening'", TextView.class);
    target.tvOpposingTaskHappening = Utils.findRequiredViewAsType(source, R.id.tv_opposing_task_happening, "field 'tvOpposingTaskHappening'", TextView.class);
    target.ivHeartShaped = Utils.findRequiredViewAsType(source, R.id.ivHeartShaped, "field 'ivHeartShaped'", ImageView.class);
    target.tvMaximumConsecutiveDays = Utils.findRequiredViewAsType(source, R.id.tv_maximum_consecutive_days, "field 'tvMaximumConsecutiveDays'", TextView.class);
    target.tvCheckInDetails = Utils.findRequiredViewAsType(source, R.id.tv_check_in_details, "field 'tvCheckInDetails'", TextView.class);
    // The field name tvDateShow does not match the layout id R.id.tvDate. Renaming either one
    // means updating this lookup as well.
    target.tvDateShow = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDateShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeftSWitch, "field 'ivLeftSWitch' and method 'onClick'");
    target.ivLeftSWitch = Utils.castView(view, R.id.ivLeftSWitch, "field 'ivLeftSWitch'", ImageView.class);
    ivLeftSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightSitch, "field 'ivRightSitch' and method 'onClick'");
    target.ivRightSitch = Utils.castView(view, R.id.ivRightSitch, "field 'ivRightSitch'", ImageView.class);
    ivRightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOurMission = Utils.findRequiredViewAsType(source, R.id.tv_our_mission, "field 'tvOurMission'", TextView.class);
    target.tvOpposingMission = Utils.findRequiredViewAsType(source, R.id.tv_opposing_mission, "field 'tvOpposingMission'", TextView.class);
    target.grlSign = Utils.findRequiredViewAsType(source, R.id.grl_sign, "field 'grlSign'", GSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_our_mission_btn, "field 'tvOurMissionBtn' and method 'onClick'");
    target.tvOurMissionBtn = Utils.castView(view, R.id.tv_our_mission_btn, "field 'tvOurMissionBtn'", TextView.class);
    tvOurMissionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_our_task_happening_btn, "field 'tvOurTaskHappeningBtn' and method 'onClick'");
    target.tvOurTaskHappeningBtn = Utils.castView(view, R.id.tv_our_task_happening_btn, "field 'tvOurTaskHappeningBtn'", TextView.class);
    tvOurTaskHappeningBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two opposing-side buttons are bound as fields only, with no listener. Clicking them does
    // nothing through this binding.
    target.tvOpposingMissionBtn = Utils.findRequiredViewAsType(source, R.id.tv_opposing_mission_btn, "field 'tvOpposingMissionBtn'", TextView.class);
    target.tvOpposingTaskHappeningBtn = Utils.findRequiredViewAsType(source, R.id.tv_opposing_task_happening_btn, "field 'tvOpposingTaskHappeningBtn'", TextView.class);
    // This view is bound for its click only and has no activity field. The description string says
    // "method 'onClick'" so that a lookup failure names the handler.
    view = Utils.findRequiredView(source, R.id.tvChallengeRules, "method 'onClick'");
    tvChallengeRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoReapply, "method 'onClick'");
    tvGoReapplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the binding in three steps: detaches the target, nulls every activity field set in
   * the constructor, then removes and drops the seven listeners. The listeners capture target, so
   * removing them stops the views from holding the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipChallengeActivity target = this.target;
    // A second unbind throws instead of silently passing, because this.target is nulled right
    // after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mCalendarView = null;
    target.tvDetails = null;
    target.tvGiftAmount = null;
    target.tvRedEnvelopeAmount = null;
    target.tvRemainingTime = null;
    target.tvContinuousCheck = null;
    target.tvTask = null;
    target.tvOurTaskHappening = null;
    target.tvOpposingTaskHappening = null;
    target.ivHeartShaped = null;
    target.tvMaximumConsecutiveDays = null;
    target.tvCheckInDetails = null;
    target.tvDateShow = null;
    target.ivLeftSWitch = null;
    target.ivRightSitch = null;
    target.tvOurMission = null;
    target.tvOpposingMission = null;
    target.grlSign = null;
    target.tvOurMissionBtn = null;
    target.tvOurTaskHappeningBtn = null;
    target.tvOpposingMissionBtn = null;
    target.tvOpposingTaskHappeningBtn = null;

    // The stored views must still be non-null here. The constructor always assigns all seven, so
    // they are non-null as long as the constructor finished and unbind has not already run.
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
    ivLeftSwitchView.setOnClickListener(null);
    ivLeftSwitchView = null;
    ivRightSwitchView.setOnClickListener(null);
    ivRightSwitchView = null;
    tvOurMissionBtnView.setOnClickListener(null);
    tvOurMissionBtnView = null;
    tvOurTaskHappeningBtnView.setOnClickListener(null);
    tvOurTaskHappeningBtnView = null;
    tvChallengeRulesView.setOnClickListener(null);
    tvChallengeRulesView = null;
    tvGoReapplyView.setOnClickListener(null);
    tvGoReapplyView = null;
  }
}
