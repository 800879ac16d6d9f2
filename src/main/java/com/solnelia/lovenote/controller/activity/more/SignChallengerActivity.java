/*
 * Lets the user buy sign-in challenge chances, lists the daily tasks and opens the challenge
 * agreement. initData fetches goods and tasks in one request; showGoods copies the goods into
 * goodsList and fills a single-choice list in the same order, so a checked row position is also an
 * index into goodsList. pay reads that position and passes the chosen item's group type and the
 * tapped platform to PayHelper.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.application.AppInfo;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.BuildConfig;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.BitmapUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.WebActivity;
import com.solnelia.lovenote.dialog.helper.PayHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Bill;
import com.solnelia.lovenote.model.entity.SignTask;
import com.solnelia.lovenote.model.entity.SignchanceGoods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * 参加一年签到挑战：购买签到机会（支付），每日任务，挑战协议
 */
public class SignChallengerActivity extends BaseActivity<SignChallengerActivity> {

    private Toolbar tb;
    private ListView lvGoods;
    private TextView tvTasks;

    /**
     * Backs the list rows one to one and outlives showGoods, so pay can map the checked row back
     * to an item; it starts empty, so pay does nothing before data arrives.
     */
    private List<SignchanceGoods> goodsList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SignChallengerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_sign_challenger;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        lvGoods = findViewById(R.id.lvGoods);
        tvTasks = findViewById(R.id.tvTasks);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.one_year_sign_challenge), true);
        findViewById(R.id.btnAliPay).setOnClickListener(v -> pay(Bill.PAY_PLATFORM_ALI));
        findViewById(R.id.btnWeChatPay).setOnClickListener(v -> pay(Bill.PAY_PLATFORM_WX));
        findViewById(R.id.tvAgreement).setOnClickListener(v -> {
            // The base URL is read from AppInfo under the key that BitmapUtils.getH5Url() returns,
            // then the agreement path from BuildConfig is appended.
            String baseUrl = AppInfo.getValue(MyApp.getInstance(), BitmapUtils.getH5Url());
            WebActivity.start(activity, getString(R.string.sign_challenge_agreement), baseUrl + BuildConfig.URL_CHALLENGE_AGREEMENT);
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        Call<Result> call = new ApiClient().create(API.class).signChallengeGoodsGet();
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // Either list in the response may be null; showGoods treats null as empty.
                showGoods(data.getSignchanceGoodsList(), data.getSignTaskList());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    private void showGoods(List<SignchanceGoods> goods, List<SignTask> tasks) {
        // Cleared before the refill so a repeated call leaves no items behind that no row points
        // to.
        goodsList.clear();
        if (goods != null) goodsList.addAll(goods);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice);
        for (SignchanceGoods item : goodsList) {
            adapter.add(String.format(Locale.getDefault(), getString(R.string.sign_chance_goods_holder),
                    item.getTitle(), item.getCount(), item.getAmount()));
        }
        lvGoods.setAdapter(adapter);
        // Preselects the first row so a pay button works without an explicit choice; with no goods
        // nothing is checked and pay returns early.
        if (!goodsList.isEmpty()) lvGoods.setItemChecked(0, true);
        StringBuilder builder = new StringBuilder();
        if (tasks != null) {
            for (SignTask task : tasks) {
                builder.append(String.format(Locale.getDefault(), getString(R.string.sign_task_holder),
                        task.getText(), task.getRedPacketMoney())).append('\n');
            }
        }
        // trim drops the newline appended after the last task; with no tasks the text is empty.
        tvTasks.setText(builder.toString().trim());
    }

    private void pay(int platform) {
        int position = lvGoods.getCheckedItemPosition();
        // getCheckedItemPosition returns -1 when nothing is checked; the upper bound also guards
        // against a position past the end of goodsList.
        if (position < 0 || position >= goodsList.size()) return;
        PayHelper.pay(activity, goodsList.get(position).getGroupType(), platform);
    }
}
