/*
 * Shows the red-packet balance above a paged, pull-to-refresh list of records. RecyclerViewHelper
 * wires the swipe refresh and load-more to loadData, which asks for page 0 on refresh or page + 1
 * on load-more; every successful page also rewrites the balance text.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.more.UserMoneyAdapter;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.text.DecimalFormat;

import retrofit2.Call;

/**
 * 我的红包：余额和红包记录
 */
public class UserMoneyActivity extends BaseActivity<UserMoneyActivity> {

    private Toolbar tb;
    private TextView tvMoney;
    private GSwipeRefreshLayout srl;
    private RecyclerView rv;

    private RecyclerViewHelper recyclerHelper;
    /**
     * Index of the last page that loaded successfully; 0 after a refresh.
     */
    private int page = 0;

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, UserMoneyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_user_money;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        tvMoney = findViewById(R.id.tvMoney);
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.label_rlMeMoney), true);
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new UserMoneyAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        recyclerHelper.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    private void loadData(boolean loadMore) {
        // E.g., with page at 2, load-more asks for 3 and refresh asks for 0; page only moves on
        // success, so a failed load-more asks for 3 again next time.
        int requestPage = loadMore ? page + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).moreMoneyListGet(requestPage);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                page = requestPage;
                // Formats with thousands grouping and exactly two decimals; e.g., 1234.5 becomes
                // ￥1,234.50 and 0 becomes ￥0.00.
                tvMoney.setText("￥" + new DecimalFormat("#,##0.00").format(data.getMoney()));
                // loadMore tells the helper whether to append this page or replace the list;
                // data.getShow() is passed along unchanged.
                recyclerHelper.showDataPaged(data.getShow(), data.getGiftDetailsList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                // Passes loadMore and the server message to the helper so it can end whichever
                // loading state is running.
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        addResultObserver(call);
    }
}
