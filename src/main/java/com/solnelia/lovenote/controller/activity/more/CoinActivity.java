/*
 * Coin screen that shows the balance and a paged history, with one button to watch a reward ad and
 * another to open CoinBuyActivity. Each page response also carries the balance, so the header is
 * rewritten on every successful refresh or load-more. The list reloads whenever event 6200 arrives
 * on EventBus. page is shared by refresh and load-more and is stepped back when a load-more fails.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.RewardVideoAd;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.more.CoinAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.Locale;

import retrofit2.Call;

/**
 * 金币：余额和明细，看广告领金币，购买金币
 */
public class CoinActivity extends BaseActivity<CoinActivity> {

    private Toolbar tb;
    private TextView tvCoinCount;
    private TextView tvCoinAd;
    private TextView tvCoinBuy;
    private GSwipeRefreshLayout srl;
    private RecyclerView rv;

    private RecyclerViewHelper recyclerHelper;
    private RewardVideoAd rewardVideoAd;
    /**
     * Last page requested. It is 0 after a refresh and goes up by one for each load-more.
     */
    private int page = 0;

    public static void goActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CoinActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_coin;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        tvCoinCount = findViewById(R.id.tvCoinCount);
        tvCoinAd = findViewById(R.id.tvCoinAd);
        tvCoinBuy = findViewById(R.id.tvCoinBuy);
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.coin), true);
        // 奖励只来自广告本身的回调
        rewardVideoAd = new RewardVideoAd(200, 210, activity, UserSession.getAdInfo().getTopicPostPosId(), false);
        tvCoinAd.setOnClickListener(v -> rewardVideoAd.loadAd());
        tvCoinBuy.setOnClickListener(v -> CoinBuyActivity.launch(activity));
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new CoinAdapter())
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // The subscription is registered with the base class under the same 6200 key. Each event
        // runs the same auto-refresh as the first open, which rewrites both the balance and the
        // list.
        addRxRegister(6200, EventBus.subscribe(6200, coin -> recyclerHelper.autoRefresh()));
        recyclerHelper.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
        rewardVideoAd.release();
    }

    private void loadData(boolean loadMore) {
        // page is 0 on a refresh and is incremented before the request on a load-more.
        page = loadMore ? page + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).moreCoinListGet(page);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                // A missing coin object shows as a balance of 0 instead of failing.
                int count = data.getCoin() == null ? 0 : data.getCoin().getCount();
                tvCoinCount.setText(String.format(Locale.getDefault(), getString(R.string.coin_balance_holder),
                        PostTextUtils.formatCount(count)));
                recyclerHelper.showDataPaged(data.getShow(), data.getCoinList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // Stepped back before the null check, so the counter stays correct even when the
                // helper is gone. Example: after pages 0 and 1, a failed load-more for page 2
                // returns page to 1.
                if (loadMore) page--;
                if (recyclerHelper == null) return;
                // loadMore is passed through, so the helper knows which kind of load failed.
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        addResultObserver(call);
    }
}
