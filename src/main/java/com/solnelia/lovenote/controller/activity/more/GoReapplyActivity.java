/*
 * Lets the user make up missed check-in days for one month. The caller passes the year, the month,
 * that month's sign logs and the days still needing a fill, and the screen shows a summary with
 * one row per missed day. Tapping a row stores that day in fillingLog and opens SignCardTipsDialog
 * with the reward ad. reissue is sent for the stored day only when the ad reports
 * onVideoComplete2. On success the day is removed from both needFillLogs and the list adapter, and
 * EventBus message 6356 carries the server's sign data to any listener.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.RewardVideoAd;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.SignCardTipsDialog;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.NeedFillCheckSignLogList;
import com.solnelia.lovenote.model.entity.Reissue;
import com.solnelia.lovenote.model.entity.SignLogList;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

/**
 * 补签：列出当月漏签的日子；补签要用补签卡，补签卡看完一段广告领取（SignCardTipsDialog 类型 3）
 */
public class GoReapplyActivity extends BaseActivity<GoReapplyActivity> {

    private Toolbar tb;
    private TextView tvReapplyInfo;
    private ListView lvReapply;

    /**
     * Kept in the same order as the rows of dayAdapter, so a row position indexes straight into
     * this list. Both are edited together in reissue.
     */
    private ArrayList<NeedFillCheckSignLogList> needFillLogs;
    private ArrayAdapter<String> dayAdapter;
    private RewardVideoAd rewardVideoAd;
    /**
     * The day from the most recent tap, held until the ad completes. A later tap replaces it, and
     * a successful reissue does not clear it.
     */
    private NeedFillCheckSignLogList fillingLog;

    public static void start(Activity activity, int year, int month, ArrayList<SignLogList> signLogs,
                             ArrayList<NeedFillCheckSignLogList> needFillLogs) {
        Intent intent = new Intent(activity, GoReapplyActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putParcelableArrayListExtra("signLogs", signLogs);
        intent.putParcelableArrayListExtra("needFillLogs", needFillLogs);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_go_reapply;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        tvReapplyInfo = findViewById(R.id.tvReapplyInfo);
        lvReapply = findViewById(R.id.lvReapply);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.label_tvGoReapply), true);
        // 看完广告得到补签卡，才补签选中的那天
        rewardVideoAd = new RewardVideoAd(220, 210, activity, UserSession.getAdInfo().getTopicPostPosId(), true);
        rewardVideoAd.setListener(new RewardVideoAd.RewardAdListener() {
            @Override
            public void onVideoComplete2() {
                // Reads the field rather than a captured value, so the day sent is the one from
                // the most recent tap.
                reissue(fillingLog);
            }

            @Override
            public void onAdClosed(boolean skippedVideo) {
            }

            @Override
            public void onAdVideoBarClick() {
            }
        });
        lvReapply.setOnItemClickListener((parent, view, position, id) -> {
            fillingLog = needFillLogs.get(position);
            // The dialog gets the shared ad object built in bindViews, not a new one.
            SignCardTipsDialog tipsDialog = new SignCardTipsDialog(3, getSupportFragmentManager(), activity);
            tipsDialog.setSignCard(rewardVideoAd);
            tipsDialog.show();
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        int year = intent.getIntExtra("year", 0);
        int month = intent.getIntExtra("month", 0);
        ArrayList<SignLogList> signLogs = intent.getParcelableArrayListExtra("signLogs");
        needFillLogs = intent.getParcelableArrayListExtra("needFillLogs");
        // A missing list becomes empty, so the summary shows 0 and the list has no rows.
        if (needFillLogs == null) needFillLogs = new ArrayList<>();
        // Only the number of sign logs is used. Example: 18 logs and 3 missed days for a given
        // year and month put 18 and 3 into the summary.
        int signCount = signLogs == null ? 0 : signLogs.size();
        tvReapplyInfo.setText(String.format(Locale.getDefault(), getString(R.string.reapply_info_holder),
                year, month, signCount, needFillLogs.size()));
        dayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // Rows are added in needFillLogs order, which keeps positions aligned with that list.
        for (NeedFillCheckSignLogList log : needFillLogs) {
            dayAdapter.add(formatDay(log));
        }
        lvReapply.setAdapter(dayAdapter);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        rewardVideoAd.release();
    }

    /**
     * The same label is used to find the row to remove, so it must come out the same for a given
     * day each time.
     */
    private String formatDay(NeedFillCheckSignLogList log) {
        return String.format(Locale.getDefault(), getString(R.string.reapply_day_holder),
                log.getYear(), log.getMonth(), log.getDay());
    }

    private void reissue(NeedFillCheckSignLogList log) {
        // Nothing is sent if the ad completes before any row has been tapped.
        if (log == null) return;
        Reissue reissue = new Reissue();
        reissue.setFillCheckYear(log.getYear());
        reissue.setFillCheckMonth(log.getMonth());
        reissue.setFillCheckDay(log.getDay());
        Call<Result> call = new ApiClient().create(API.class).moreSignReissue(reissue);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                ToastUtils.show(getString(R.string.reapply_success));
                needFillLogs.remove(log);
                // ArrayAdapter.remove drops the first row equal to this label. Because the label
                // is rebuilt by formatDay from the same day, it matches the row added in initData.
                // If two rows have the same label, only the first is removed.
                dayAdapter.remove(formatDay(log));
                // 挑战页重新取签到记录
                EventBus.postMessage(new EventBus.EventMessage<>(6356, data.getSign()));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }
}
