/*
 * Shows a couple's sign-in challenge screen: a month calendar that marks signed days and days
 * needing a fill-in, money and streak counters, and task status buttons for both partners. start
 * opens pairing instead when the couple state is invalid. All data comes through loadCalendarData,
 * which requests signChallengeCalendar with a tab name and the current year and month. An "index"
 * response fills the whole screen through bindChallengeData, while a "calendar" response from
 * month scrolling only repaints the day marks through showSignLogs. If an "index" response reports
 * no buy chance, the screen hands off to SignChallengerActivity and closes. The logs from the last
 * response are kept so that the fill-in screen can be opened with them.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.CalendarView;
import com.solnelia.base.application.AppInfo;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.BitmapUtils;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.DialogHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.WebActivity;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.activity.note.WordListActivity;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.NeedFillCheckSignLogList;
import com.solnelia.lovenote.model.entity.SignLogList;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.solnelia.lovenote.view.ProgressMonthView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * The calendar select and year-change callbacks are implemented with empty bodies, so the calendar
 * is used only to display marks and change months.
 */
public class VipChallengeActivity extends BaseActivity<VipChallengeActivity> implements
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

  @BindView(R.id.tb) Toolbar tb;
  @BindView(R.id.tvDate) TextView tvDateShow;
  @BindView(R.id.calendarView) CalendarView mCalendarView;
  @BindView(R.id.ivLeftSWitch) ImageView ivLeftSWitch;
  @BindView(R.id.ivRightSitch)  ImageView ivRightSitch;
  @BindView(R.id.tvDetails) TextView tvDetails;
  @BindView(R.id.tvGiftAmount) TextView tvGiftAmount;
  @BindView(R.id.tvRedEnvelopeAmount) TextView tvRedEnvelopeAmount;
  @BindView(R.id.tvRemainingTime) TextView tvRemainingTime;
  @BindView(R.id.tvTask) TextView tvTask;
  @BindView(R.id.ivHeartShaped) ImageView ivHeartShaped;
  @BindView(R.id.tv_check_in_details) TextView tvCheckInDetails;
  @BindView(R.id.tv_our_task_happening) TextView tvOurTaskHappening;
  @BindView(R.id.tv_opposing_task_happening) TextView tvOpposingTaskHappening;
  @BindView(R.id.tv_opposing_mission_btn) TextView tvOpposingMissionBtn;
  @BindView(R.id.tv_opposing_mission) TextView tvOpposingMission;
  @BindView(R.id.tv_our_task_happening_btn) TextView tvOurTaskHappeningBtn;
  @BindView(R.id.tv_our_mission_btn) TextView tvOurMissionBtn;
  @BindView(R.id.tv_our_mission) TextView tvOurMission;
  @BindView(R.id.tv_opposing_task_happening_btn) TextView tvOpposingTaskHappeningBtn;
  @BindView(R.id.grl_sign) GSwipeRefreshLayout grlSign;
  @BindView(R.id.tv_continuous_check) TextView tvContinuousCheck;
  @BindView(R.id.tv_maximum_consecutive_days) TextView tvMaximumConsecutiveDays;

  private Calendar today;
  /**
   * year and month are the month on show, with month 1-based because initCurrentDate adds 1 to
   * Calendar.MONTH; they are sent with every request and passed to GoReapplyActivity.
   */
  private int year;
  private int month;
  private int day;

  private String initialTab = "index";
  /**
   * onSuccess compares each response's tab with this value; it is assigned only here, so only
   * "index" responses take the full-binding path.
   */
  private String currentTab = "index";
  /**
   * Cleared and refilled by showSignLogs on every response, so they always hold the logs of the
   * most recent response.
   */
  private ArrayList<SignLogList> signLogs = new ArrayList<>();
  private ArrayList<NeedFillCheckSignLogList> needFillLogs = new ArrayList<>();

  public static void start(Context context) {
    // An invalid couple state sends the user to pairing, and the challenge screen is not opened.
    if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
      CouplePairActivity.start(context);
      return;
    }
    Intent intent = new Intent(context, VipChallengeActivity.class);
    // SINGLE_TOP reuses an instance that is already on top instead of stacking a second one.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    ActivityNavigator.startActivity(context, intent);
  }

  @Override
  protected int getLayoutId(Intent intent) {
    return R.layout.activity_vip_challenge;
  }

  @Override
  protected void initData(Intent intent, Bundle savedInstanceState) {
    // The first load shows a wait dialog; the event-driven reload below passes null, so it runs
    // without a dialog. The subscription is registered under the same id it listens to, and each
    // matching event reloads the "index" data.
    loadCalendarData("index", showWaitDialog(true));
    addRxRegister(6356, EventBus.subscribe(6356, o -> loadCalendarData("index", null)));
  }

  @Override
  protected void bindViews(Intent intent, Bundle savedInstanceState) {
    ViewUtils.setupToolbar(activity, tb, getString(R.string.one_year_sign_challenge), true);
    today = DateUtils.getCalendar(DateUtils.getCurrentMillis());
    mCalendarView.setOnCalendarSelectListener(this);
    mCalendarView.setOnYearChangeListener(this);
    initCurrentDate();
    // Scrolling to another month stores the new year and month, retitles the header and requests
    // the "calendar" tab, whose response only updates the day marks.
    mCalendarView.setOnMonthChangeListener((y, m) -> {
      year = y;
      month = m;
      updateDateTitle();
      loadCalendarData("calendar", null);
    });

    // Pull-to-refresh reloads the full "index" data; both callbacks in loadCalendarData stop the
    // spinner.
    grlSign.setOnRefreshListener(() -> loadCalendarData("index",null));
    // 拦截所有日期，不响应选择
    mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
      // Returning true for every date makes the calendar treat all days as not selectable, and the
      // empty click callback means taps on days do nothing.
      @Override
      public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        return true;
      }

      @Override
      public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

      }
    });
  }

  private void initCurrentDate() {
    Calendar calendar = DateUtils.getCalendar(DateUtils.getCurrentMillis());
    year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is 0-based, so a date in March gives 2 here and month becomes 3.
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);
    // scrollToCurrent moves the calendar view to today's month so the view matches the fields just
    // set.
    mCalendarView.scrollToCurrent(true);
    updateDateTitle();
  }

  private void updateDateTitle() {
    String dateString = "";
    // A year of 0 (not yet set) leaves the title empty; a negative month shows the year alone;
    // otherwise sign_calendar_show is formatted with year and 1-based month.
    if (year > 0) {
      if (month >= 0) {
        dateString = String.format(Locale.getDefault(), getString(R.string.sign_calendar_show),
                year, month);
      } else {
        dateString = String.valueOf(year);
      }
    }
    tvDateShow.setText(dateString);
  }

  @OnClick({R.id.ivLeftSWitch, R.id.ivRightSitch, R.id.tvDetails, R.id.tvGoReapply,
          R.id.tv_our_mission_btn, R.id.tv_our_task_happening_btn, R.id.tvChallengeRules})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivLeftSWitch:
        // The arrows move the calendar one month, which in turn fires the month-change listener
        // set in bindViews and loads that month.
        mCalendarView.scrollToPre();
        break;
      case R.id.ivRightSitch:
        mCalendarView.scrollToNext();
        break;
      case R.id.tvDetails:
        GiftDetailsActivity.start(this);
        break;
      case R.id.tvGoReapply:
        // Opens the fill-in screen with the month on show and the sign logs from the latest
        // response.
        GoReapplyActivity.start(this,year, month,signLogs,needFillLogs);
        break;
      case R.id.tv_our_mission_btn :
        SignActivity.start(this);
        break;
      case R.id.tv_our_task_happening_btn:
        WordListActivity.goActivity(this);
        break;
      case R.id.tvChallengeRules: {
        // The value from BitmapUtils.getH5Url serves as a key into AppInfo to read a base URL, and
        // the rules path is appended directly, so the stored base must end with a separator.
        String h5Url = BitmapUtils.getH5Url();
        String baseUrl = AppInfo.getValue(MyApp.getInstance(), h5Url);
        WebActivity.start(this, getString(R.string.task_details), baseUrl + "rule/activeDetail.html");
      }
        break;
      default:
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int menuItemId = item.getItemId();
    // Only menuMakeMore is handled here; super still runs so that other items keep their base
    // handling.
    if (menuItemId == R.id.menuMakeMore) {
      FriendInvitationActivity.start(this);
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * @param selfNoted 已留言
   * @param taNoted 对方已留言
   * @return 返回对应的图片资源
   */
  private int getHeartImageRes(boolean selfNoted, boolean taNoted,
                               boolean selfSigned, boolean taSigned){
    // Picks one of four hearts: both partners noted and signed gives love_sign_completed; only
    // self fully done gives love_left_blue_right_gray; only partner fully done gives
    // love_left_blak_right_red; anything else is gray. Example: self noted and signed, partner
    // noted but not signed, goes to the second branch.
    if (selfNoted && taNoted && selfSigned && taSigned) {
      return R.mipmap.love_sign_completed;
    } else if (selfNoted && selfSigned && (!taNoted || !taSigned)) {
      return R.mipmap.love_left_blue_right_gray;
    } else if (taNoted && taSigned && (!selfNoted || !selfSigned)) {
      return R.mipmap.love_left_blak_right_red;
    } else {
      return R.mipmap.state_love_sign_gray;
    }
  }

  private void showPromptDialog(String msg, String title, String cancel, String goFill) {
    // Builds a full-screen dimmed prompt whose four texts come from the arguments, so one layout
    // serves both the clear reminder and the fill-in reminder.
    new DialogHelper.DialogBuilder(getSupportFragmentManager())
            .setLayoutRes(R.layout.dialog_prompt)
            .setDimAmount(0.54f)
            .setScreenWidthAspect(this, 1.0f)
            .setScreenHeightAspect(this, 1.0f)
            .setOnBindViewListener(helper -> {
              TextView tvTitle = helper.getView(R.id.tv_title);
              TextView tvContent = helper.getView(R.id.tv_content);
              TextView tvCancel = helper.getView(R.id.tv_left_btn);
              TextView tvGoFill = helper.getView(R.id.tv_right_btn);
              tvTitle.setText(title);
              tvContent.setText(msg);
              tvCancel.setText(cancel);
              tvGoFill.setText(goFill);
            })
            .addOnClickListener(R.id.tv_left_btn, R.id.tv_right_btn)
            .setOnViewClickListener((v, view, dialog) -> {
              // The left button only dismisses; the right button opens the fill-in screen with the
              // current month and logs, then dismisses.
              if (view.getId() == R.id.tv_left_btn) {
                dialog.dismiss();
              } else {
                GoReapplyActivity.start(this,year, month, signLogs, needFillLogs);
                dialog.dismiss();
              }
            })
            .create()
            .show();
  }

  private void loadCalendarData(String tabName, MaterialDialog waitDialog) {
    API api = new ApiClient().create(API.class);
    // The request reads year and month at call time, which is why the month listener assigns them
    // before it calls this method.
    Call<Result> call = api.signChallengeCalendar(tabName, year, this.month);
    ApiClient.enqueue(call, waitDialog, new ApiClient.ApiCallback<Result.Data>() {
      @Override
      public void onSuccess(int code, String msg, Result.Data data) {
        // The buy-chance check applies only to "index" responses: the flag is cleared in the
        // session, the user is sent to SignChallengerActivity and this screen finishes without
        // binding. A "calendar" response is still shown whatever this flag says.
        if (!data.isBuyChance() && TextUtils.equals(tabName, "index")) {
          UserSession.setBuyChance(false);
          SignChallengerActivity.start(VipChallengeActivity.this);
          VipChallengeActivity.this.finish();
          return;
        }

        // The spinner is stopped on success and on failure, so a failed refresh does not leave it
        // running.
        grlSign.setRefreshing(false);
        // Since currentTab is always "index", "index" responses bind everything and "calendar"
        // responses only redraw the marks.
        if (TextUtils.equals(tabName, currentTab)) {
          bindChallengeData(data);
        } else {
          showSignLogs(data.getSignLogList(), data.getNeedFillCheckSignLogList());
        }
      }

      @Override
      public void onFailure(int code, String msg, Result.Data data) {
        grlSign.setRefreshing(false);
      }
    });
    addResultObserver(call);
  }

  private void showSignLogs(List<SignLogList> signLogList,
                            List<NeedFillCheckSignLogList> needFillCheckSignLogList){
    // Both lists must be non-null, because addAll on null throws; an empty list just leaves no
    // marks of that kind.
    signLogs.clear();
    needFillLogs.clear();
    signLogs.addAll(signLogList);
    needFillLogs.addAll(needFillCheckSignLogList);
    // Marks are keyed by the calendar's string form, so one date holds one mark. Need-fill dates
    // are added after signed dates, so a date present in both lists ends up as "noScheme".
    Map<String, com.haibin.calendarview.Calendar> schemeDates = new HashMap<>();
    for (int i = 0; i < signLogList.size(); i++) {
      SignLogList signLog = signLogList.get(i);
      com.haibin.calendarview.Calendar schemeCalendar = ProgressMonthView.createDate(signLog.getYear(),
              signLog.getMonth(), signLog.getDay());
      schemeCalendar.setScheme("myScheme");
      schemeDates.put(schemeCalendar.toString(), schemeCalendar);
    }

    for (int j = 0; j < needFillCheckSignLogList.size(); j++) {
      NeedFillCheckSignLogList needFillCheckSignLog = needFillCheckSignLogList.get(j);
      com.haibin.calendarview.Calendar schemeCalendar = ProgressMonthView.createDate(needFillCheckSignLog.getYear(),
              needFillCheckSignLog.getMonth(), needFillCheckSignLog.getDay());
      schemeCalendar.setScheme("noScheme");
      schemeDates.put(schemeCalendar.toString(), schemeCalendar);
    }

    // Old marks are dropped before the new map is applied, so days from an earlier response do not
    // stay marked.
    mCalendarView.clearSchemeDate();
    mCalendarView.setSchemeDate(schemeDates);
  }

  private void bindChallengeData(Result.Data data) {
    tvGiftAmount.setText("1314.00");
    // The pattern groups thousands and keeps two decimals, for example 12345.6 is shown as
    // "12,345.60" and 0 as "0.00".
    DecimalFormat df = new DecimalFormat("#,##0.00");
    tvRedEnvelopeAmount.setText(df.format(data.getUserMoney()));
    // withdraw_days receives the remaining-days count, and punch_times below receives the 30-day
    // signed and unsigned counts in that order.
    tvRemainingTime.setText(String.format(getString(R.string.withdraw_days),data.getRemainingDays()));
    tvContinuousCheck.setText(String.valueOf(data.getTheLatestContinuousCount()));
    tvMaximumConsecutiveDays.setText(String.valueOf(data.getMaxContinuousSignCount()));

    /**
     * 自己进入app发送情侣信息的状态
     */
      boolean isSelfNoteWordTaskWhetherOk = data.isSelfNoteWordTaskWhetherOk();
    // The own leave-message button turns grey with the unselected background when done, and white
    // on the active background when not.
    if (isSelfNoteWordTaskWhetherOk) {
      tvOurTaskHappeningBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message_unselect);
      tvOurTaskHappeningBtn.setText("已留言");
      tvOurTaskHappeningBtn.setTextColor(ContextCompat.getColor(this,R.color.font_grey));
    } else {
      tvOurTaskHappeningBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message);
      tvOurTaskHappeningBtn.setText("去留言");
      tvOurTaskHappeningBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    /**
     * 对方进入app发送情侣信息的状态
     */
    boolean isTaNoteWordTaskWhetherOk = data.isTaNoteWordTaskWhetherOk();
    // The partner's buttons change only background and label, never the text color, because they
    // are not clickable targets in onClick.
    if (isTaNoteWordTaskWhetherOk) {
      tvOpposingTaskHappeningBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message_red);
      tvOpposingTaskHappeningBtn.setText("已完成");
    } else {
      tvOpposingTaskHappeningBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message_gray);
      tvOpposingTaskHappeningBtn.setText("未完成");
    }

    // The topic-post flags drive the sign buttons: the own sign button mirrors the styling of the
    // own leave-message button.
    if (data.isSelfTopicPostTaskWhetherOk()) {
      tvOurMissionBtn.setText("已签到");
      tvOurMissionBtn.setTextColor(ContextCompat.getColor(this, R.color.font_grey));
      tvOurMissionBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message_unselect);
    } else {
      tvOurMissionBtn.setText("去签到");
      tvOurMissionBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
      tvOurMissionBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message);
    }

    if (data.isTaTopicPostTaskWhetherOk()) {
      tvOpposingMissionBtn.setText("已完成");
      tvOpposingMissionBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message_red);
    } else {
      tvOpposingMissionBtn.setText("未完成");
      tvOpposingMissionBtn.setBackgroundResource(R.mipmap.ic_sign_leave_message_gray);
    }

    // The same four task flags that set the buttons decide the heart image, so the heart always
    // agrees with the buttons.
    int heartImageRes = getHeartImageRes(isSelfNoteWordTaskWhetherOk, isTaNoteWordTaskWhetherOk,
            data.isSelfTopicPostTaskWhetherOk(), data.isTaTopicPostTaskWhetherOk());
    ivHeartShaped.setImageResource(heartImageRes);
    tvCheckInDetails.setText(String.format(getString(R.string.punch_times),
            data.getNearlyThirtyDaysSignCount(),data.getNearlyThirtyDaysNoSignCount()));
    // The calendar marks come from the same response, so the counters and the calendar stay in
    // step.
    showSignLogs(data.getSignLogList(), data.getNeedFillCheckSignLogList());

    /**
     * 提示清空
     */
    if (!TextUtils.isEmpty(data.getFillCheckOrHandleEmptyMsg())) {
      showPromptDialog(data.getFillCheckOrHandleEmptyMsg(), "清空提醒", "取消", "去补签");
    }
    // 提示补签
    if (!TextUtils.isEmpty(data.getNeedFillCheckMsg())) {
      showPromptDialog(data.getNeedFillCheckMsg(), "补签提醒", "否", "是");
    }


  }

  @Override
  protected void releaseResources(Bundle savedInstanceState) {

  }

  @Override
  public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
  }

  @Override
  public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
  }

  @Override
  public void onYearChange(int year) {
  }
}
