/*
 * Shows the user's VIP purchase history as a paged list with pull-to-refresh and load-more.
 * bindViews builds a RecyclerViewHelper whose refresh and load-more callbacks both call loadData,
 * and initData starts the first refresh. loadData tracks the page number, requests that page from
 * API.moreVipListGet and passes the result or error back to the helper.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.more.VipAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 会员 -> vip购买历史
 */
public class VipListActivity extends BaseActivity<VipListActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private RecyclerViewHelper listHelper;
    /**
     * Zero-based number of the last page requested. A refresh resets it, load-more advances it,
     * and a failed load-more steps it back.
     */
    private int pageIndex = 0;// 页码

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, if this activity is already on top of the stack, Android
     * reuses that instance instead of stacking a second copy.
     */
    public static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, VipListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_vip_list;
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {
        // listHelper is built in bindViews, so this relies on bindViews running before initData.
        listHelper.autoRefresh();
    }

    /**
     * Chains the helper setup and then binds pull-to-refresh to loadData(false) and scrolling
     * load-more to loadData(true), so both paths share one request method.
     */
    @Override
    protected void bindViews(Intent intent, Bundle bundle) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.buy_history), true);
        // 刷新 RecyclerView
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new VipAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .useDefaultLoadAnimation()
                .apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(view -> loadData(true));
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listHelper);
    }

    private void loadData(final boolean loadMore) {
        // For example, a refresh sets pageIndex to 0, the next two load-mores request pages 1 and
        // 2, and a later refresh starts again at 0.
        pageIndex = loadMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).moreVipListGet(pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String message, Result.Data data) {
                // Skips updating the list when no helper is present. The loadMore flag tells
                // showDataPaged whether to append to the rows or replace them.
                if (listHelper == null) return;
                listHelper.showDataPaged(data.getShow(), data.getVipList(), loadMore);
            }

            @Override
            public void onFailure(int code, String message, Result.Data data) {
                // Undoes the increment so a retry asks for the same page. For example, if loading
                // page 2 fails, pageIndex returns to 1 and the next load-more requests page 2
                // again.
                if (loadMore) pageIndex--;
                if (listHelper == null) return;
                listHelper.finishLoadMore(loadMore, message);
            }
        });
        addResultObserver(call);
    }

}
