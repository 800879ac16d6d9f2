/*
 * Runs the daily sign-in screen: a month calendar marks the days each partner signed, with
 * per-partner counts, the current streak, a sign-in button and a rewarded-video card. The shown
 * month lives in year and month; initData sets them to today, and the calendar's month-change
 * listener updates them, each time calling showDate and loadSignList. loadSignList fetches that
 * month and showSignList turns the records into marks and counters; signToday posts a sign-in and
 * then reloads.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.RewardVideoAd;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.AdCloseTipsDialog;
import com.solnelia.lovenote.dialog.helper.SignCardTipsDialog;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Coin;
import com.solnelia.lovenote.model.entity.Sign;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;
import com.solnelia.lovenote.view.ProgressMonthView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * 签到：月历上标出两人的签到，今天签到一次，连续天数，两人本月的签到次数，看广告领金币
 */
public class SignActivity extends BaseActivity<SignActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.tvDateShow)
    TextView tvDateShow;
    @BindView(R.id.tvBackCur)
    TextView tvBackCur;
    @BindView(R.id.cvSign)
    CalendarView cvSign;
    @BindView(R.id.cvCoinAd)
    CardView cvCoinAd;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvCoinAd)
    TextView tvCoinAd;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.cvState)
    CardView cvState;
    @BindView(R.id.ivAvatarLeft)
    FrescoAvatarView ivAvatarLeft;
    @BindView(R.id.tvCountLeft)
    TextView tvCountLeft;
    @BindView(R.id.ivAvatarRight)
    FrescoAvatarView ivAvatarRight;
    @BindView(R.id.tvCountRight)
    TextView tvCountRight;

    /**
     * year and month always name the month the calendar shows; replies for any other month are
     * dropped in loadSignList.
     */
    private int year;
    private int month; // 1-12
    /**
     * Only set when the current month's list arrives; false until then.
     */
    private boolean todaySigned;
    private RewardVideoAd rewardVideoAd;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SignActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void goActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), SignActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_sign;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.sign), true);
        User me = UserSession.getMe();
        ivAvatarLeft.displayAvatar(CoupleUtils.getOwnAvatar(me), me);
        ivAvatarRight.displayAvatar(CoupleUtils.getPartnerAvatar(me), UserSession.getPartner());
        tvCoinAd.setText(R.string.sign_watch_ad_coin);
        // Pull-to-refresh reloads whatever month year and month currently hold.
        srl.setOnRefreshListener(this::loadSignList);
        // 翻页时取那个月的签到
        cvSign.setOnMonthChangeListener((y, m) -> {
            year = y;
            month = m;
            showDate();
            loadSignList();
        });
        // Built once and released in releaseResources; the same instance is handed to the tips
        // dialog and reloaded after a skipped video.
        rewardVideoAd = new RewardVideoAd(200, 210, activity, UserSession.getAdInfo().getTopicPostPosId(), false);
        rewardVideoAd.setListener(new RewardVideoAd.RewardAdListener() {
            @Override
            public void onVideoComplete2() {
            }

            @Override
            public void onAdClosed(boolean skippedVideo) {
                // 跳过视频没有奖励，提示后可以重新观看
                if (!skippedVideo) return;
                AdCloseTipsDialog closeTipsDialog = new AdCloseTipsDialog(getSupportFragmentManager(), activity);
                closeTipsDialog.setCloseListener(() -> rewardVideoAd.loadAd());
                closeTipsDialog.show();
            }

            @Override
            public void onAdVideoBarClick() {
            }
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        Calendar today = DateUtils.getCalendar(DateUtils.getCurrentMillis());
        year = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 keeps month in the 1-12 range that showDate and
        // the API call use; e.g., May gives 4 + 1 = 5.
        month = today.get(Calendar.MONTH) + 1;
        showDate();
        loadSignList();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        if (rewardVideoAd != null) {
            rewardVideoAd.release();
        }
    }

    @OnClick({R.id.tvDateShow, R.id.tvBackCur, R.id.cvCoinAd, R.id.cvState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tvDateShow falls through to the same branch, so tapping the date label also jumps
            // back to this month.
            case R.id.tvDateShow:
            case R.id.tvBackCur: // 回到本月
                cvSign.scrollToCurrent(true);
                break;
            case R.id.cvCoinAd: // 看广告领金币，今天没签到时提示签到卡
                // Passes 2 when todaySigned is true and 1 otherwise; while a past month is shown,
                // todaySigned keeps its value from the last current-month load.
                SignCardTipsDialog tipsDialog = new SignCardTipsDialog(todaySigned ? 2 : 1, getSupportFragmentManager(), activity);
                tipsDialog.setSignCard(rewardVideoAd);
                tipsDialog.show();
                break;
            case R.id.cvState: // 签到
                signToday();
                break;
        }
    }

    private void showDate() {
        tvDateShow.setText(String.format(Locale.getDefault(), getString(R.string.sign_calendar_show), year, month));
    }

    private boolean isCurrentMonth() {
        Calendar today = DateUtils.getCalendar(DateUtils.getCurrentMillis());
        return year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1;
    }

    private void loadSignList() {
        // Only starts the spinner when a pull gesture has not already started it.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        Call<Result> call = new ApiClient().create(API.class).moreSignListGet(year, month);
        // The requested month is copied before the call so the callback can tell whether the user
        // paged away meanwhile; e.g., load March, page to April, and March's reply only stops the
        // spinner.
        int loadYear = year;
        int loadMonth = month;
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                srl.setRefreshing(false);
                // 已经翻到别的月份
                if (loadYear != year || loadMonth != month) return;
                showSignList(data.getSignList());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                srl.setRefreshing(false);
            }
        });
        addResultObserver(call);
    }

    private void showSignList(List<Sign> signList) {
        long myId = UserSession.getMe().getId();
        Calendar today = DateUtils.getCalendar(DateUtils.getCurrentMillis());
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int myCount = 0;
        int taCount = 0;
        Sign myLatest = null;
        // 自己的签到用主题色，TA 的用浅一些的主题色
        int myColor = ContextCompat.getColor(activity, ThemeUtils.getThemeColorRes(activity));
        // Keeps the theme color's RGB and replaces its alpha with 0x55 (85 of 255, about one third
        // opacity); e.g., 0xFF3F51B5 becomes 0x553F51B5.
        int taColor = (myColor & 0x00FFFFFF) | 0x55000000;
        // Keyed by the calendar date's toString, so each day holds at most one mark.
        Map<String, com.haibin.calendarview.Calendar> schemeDates = new HashMap<>();
        if (signList != null) {
            for (Sign sign : signList) {
                com.haibin.calendarview.Calendar date = ProgressMonthView.createDate(sign.getYear(),
                        sign.getMonthOfYear(), sign.getDayOfMonth());
                if (sign.isMine(myId)) {
                    myCount++;
                    // The latest own record is the one with the largest day of month, since the
                    // request covers a single month; it later decides todaySigned and the streak.
                    if (myLatest == null || sign.getDayOfMonth() > myLatest.getDayOfMonth()) {
                        myLatest = sign;
                    }
                    date.setScheme("myScheme");
                    date.setSchemeColor(myColor);
                    // put replaces any partner mark already stored for that day, so own marks win
                    // whichever order the records arrive in.
                    schemeDates.put(date.toString(), date);
                } else {
                    taCount++;
                    // 同一天两人都签到时保留自己的标记
                    if (!schemeDates.containsKey(date.toString())) {
                        date.setScheme("taScheme");
                        date.setSchemeColor(taColor);
                        schemeDates.put(date.toString(), date);
                    }
                }
            }
        }
        // Old marks are cleared first so days from the previously shown month do not linger.
        cvSign.clearSchemeDate();
        cvSign.setSchemeDate(schemeDates);
        tvCountLeft.setText(String.format(Locale.getDefault(), getString(R.string.sign_month_count_holder), myCount));
        tvCountRight.setText(String.format(Locale.getDefault(), getString(R.string.sign_month_count_holder), taCount));
        // For another month only the marks and counts change; todaySigned, the streak and the
        // state text keep their last values.
        if (!isCurrentMonth()) return;
        // 今天的签到状态和连续天数只看本月
        todaySigned = myLatest != null && myLatest.getDayOfMonth() == todayDay;
        int continueDay = 0;
        // The streak counts only if the latest own sign-in is today or yesterday; e.g., on the
        // 15th a latest day of 14 keeps the server's continueDay while 13 shows 0. On the 1st only
        // a sign-in that same day counts, because earlier days belong to a month not loaded here.
        if (myLatest != null && myLatest.getDayOfMonth() >= todayDay - 1) {
            continueDay = myLatest.getContinueDay();
        }
        tvContinue.setText(String.format(Locale.getDefault(), getString(R.string.sign_continue_holder), continueDay));
        tvState.setText(todaySigned ? R.string.sign_already : R.string.sign_today);
    }

    private void signToday() {
        Call<Result> call = new ApiClient().create(API.class).moreSignAdd();
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                Coin coin = data.getCoin();
                // A missing coin object is reported as a change of 0.
                int change = coin == null ? 0 : coin.getChange();
                ToastUtils.show(String.format(Locale.getDefault(), getString(R.string.sign_success_holder), change));
                // 挑战页的签到任务和我的金币跟着刷新
                EventBus.postMessage(new EventBus.EventMessage<>(6356, data.getSign()));
                // Both posts use fixed event codes that listeners elsewhere subscribe to; the
                // payloads are the new Sign and the Coin, which may be null.
                EventBus.postMessage(new EventBus.EventMessage<>(6200, coin));
                // On the current month a reload picks up the new record; otherwise scrolling to
                // today fires the month-change listener from bindViews, which sets year and month
                // and reloads.
                if (isCurrentMonth()) {
                    loadSignList();
                } else {
                    cvSign.scrollToCurrent(true);
                }
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }
}
