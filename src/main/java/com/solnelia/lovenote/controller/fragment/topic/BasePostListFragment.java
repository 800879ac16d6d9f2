/*
 * Shows a paged, pull-to-refresh list of posts and opens a post when an item is tapped; subclasses
 * only supply the request for a given page through createListCall. initView builds the list with
 * RecyclerViewHelper and binds both refresh and load-more to loadData. loadData keeps the page
 * counter, enqueues the call and hands the result back to the helper. refreshData starts the
 * helper's auto refresh, and clearData hands the helper to RecyclerViewHelper.clearReferences.
 */
package com.solnelia.lovenote.controller.fragment.topic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.adapter.topic.PostAdapter;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 帖子列表：分页读取，点开帖子；子分类、我的帖子、收藏的帖子各用各的接口
 */
public abstract class BasePostListFragment<T> extends LazyFragment<T> {

    /**
     * Protected so subclasses can add their own listeners after super.initView has assigned it; it
     * is null before initView runs.
     */
    protected RecyclerViewHelper recyclerHelper;
    /**
     * Index of the last requested page, starting at 0; a refresh resets it and a load-more
     * advances it.
     */
    private int page = 0;

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.fragment_post_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        GSwipeRefreshLayout srl = rootView.findViewById(R.id.srl);
        RecyclerView rv = rootView.findViewById(R.id.rv);
        // Swipe refresh maps to loadData(false) and load-more to loadData(true); the click
        // listener casts to PostAdapter, which only holds because this adapter is the one
        // installed here.
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new PostAdapter(activity, true))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((PostAdapter) adapter).openPost(position);
                    }
                });
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    @Override
    protected void refreshData() {
        recyclerHelper.autoRefresh();
    }

    protected abstract Call<Result> createListCall(API api, int page);

    private void loadData(boolean loadMore) {
        // Example: after a refresh (page 0) and two load-mores, page is 2; the next refresh sets
        // it back to 0.
        page = loadMore ? page + 1 : 0;
        Call<Result> call = createListCall(new ApiClient().create(API.class), page);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The callback returns early without touching the list when recyclerHelper is
                // null.
                if (recyclerHelper == null) return;
                // loadMore tells the helper whether to append this page or replace the list.
                recyclerHelper.showDataPaged(data.getShow(), data.getPostList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // Rolls back a failed load-more so the next attempt asks for the same page again:
                // page 3 failing leaves page at 2, and the retry requests 3 again. A failed
                // refresh leaves page at 0.
                if (loadMore) page--;
                if (recyclerHelper == null) return;
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        // The enqueued call is handed to the base fragment's addSubscription.
        addSubscription(call);
    }

}
