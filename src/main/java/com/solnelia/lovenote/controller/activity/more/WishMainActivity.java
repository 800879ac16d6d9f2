/*
 * Shows the couple's wishes as a paged list with pull-to-refresh and load-more. Both kinds of load
 * go through loadData, which shares the page counter. A refresh resets the counter to 0, a
 * load-more advances it, and a failed load-more steps it back. The list refreshes when the screen
 * opens and again whenever event 6300 arrives. The make-wish button opens WishHintActivity.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.more.WishAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 爱情树：我们许下的愿望，许一个新愿望
 */
public class WishMainActivity extends BaseActivity<WishMainActivity> {

    private Toolbar tb;
    private GSwipeRefreshLayout srl;
    private RecyclerView rv;

    private RecyclerViewHelper recyclerHelper;
    /**
     * Last page requested. It is 0 after a refresh and rises by one per load-more.
     */
    private int page = 0;

    /**
     * SINGLE_TOP lets an instance already on top be reused rather than opening a second one.
     */
    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, WishMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * 从时间轴打开；id 为时间轴上那一条的 id，爱情树总是列出全部愿望
     */
    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, WishMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_wish_main;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.nav_tree), true);
        // Starting a wish is handed to WishHintActivity; this screen only lists wishes.
        findViewById(R.id.tvMakeWish).setOnClickListener(v -> WishHintActivity.startNewTask(activity));
        // Pulling to refresh calls loadData(false) and reaching the end calls loadData(true). An
        // empty or grey load-more view is shown by the helper, not by this class.
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new WishAdapter())
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // 许愿完成后刷新
        addRxRegister(6300, EventBus.subscribe(6300, wish -> recyclerHelper.autoRefresh()));
        // The first load goes through the helper's refresh, which ends in loadData(false) via the
        // bound refresh listener.
        recyclerHelper.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    private void loadData(boolean loadMore) {
        // For example, from page 2 a load-more asks for page 3, while a refresh always asks for
        // page 0.
        page = loadMore ? page + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).moreWishListGet(page);
        // No wait dialog is passed, so the list's own refresh and load-more views are the only
        // progress shown.
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                // Passes the server's show flag and the page, with loadMore telling the helper
                // whether this is a first page or a follow-on one.
                recyclerHelper.showDataPaged(data.getShow(), data.getWishList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // Steps the counter back so the next load-more asks for the same page again. For
                // example, if page 3 fails, the counter returns to 2 and the retry asks for 3.
                // This happens before the null check so the counter stays in step either way.
                if (loadMore) page--;
                if (recyclerHelper == null) return;
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        addResultObserver(call);
    }
}
