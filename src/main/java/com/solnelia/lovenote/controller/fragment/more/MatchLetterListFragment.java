/*
 * Shows a paged, pull-to-refresh vertical list whose pages are fetched with
 * moreMatchWorkOurListGet. initView wires a RecyclerViewHelper whose refresh and load-more
 * callbacks both go through loadData. That method keeps the page counter, sends the request and
 * hands the result to MatchLetterListCallback. The lazy base triggers refreshData, which starts an
 * automatic refresh, and clearData releases the helper's references.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.controller.adapter.more.MatchLetterAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import butterknife.BindView;
import retrofit2.Call;

public class MatchLetterListFragment extends LazyFragment<MatchLetterListFragment> {

    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Set at the end of initView; refreshData and clearData use it, so they depend on initView
     * having run first.
     */
    RecyclerViewHelper listHelper;

    public static MatchLetterListFragment newInstance() {
        Bundle args = new Bundle();
        return BaseFragment.createFragment(MatchLetterListFragment.class, args);
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_match_letter_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Everything is configured on a local helper and published to listHelper only after all
        // listeners are attached.
        RecyclerViewHelper recyclerHelper = new RecyclerViewHelper(rv);
        recyclerHelper.withLayoutManager(new LinearLayoutManager(activity));
        recyclerHelper.withSwipeRefresh(srl, true);
        recyclerHelper.withAdapter(new MatchLetterAdapter(activity));
        recyclerHelper.setEmptyViewLayout(activity, R.layout.list_empty, true, true);
        recyclerHelper.setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView());
        recyclerHelper.apply();
        recyclerHelper.useDefaultLoadAnimation();
        // A pull-to-refresh restarts paging from page 0.
        recyclerHelper.bindRefreshListener(() -> loadData(false));
        // The count passed by the helper is ignored; each load-more simply asks for the next page
        // index.
        recyclerHelper.bindLoadMore(iNextCount -> loadData(true));
        // Two touch listeners are added: one for item clicks and one for long clicks, each given
        // this fragment.
        recyclerHelper.addItemTouchListener(new MatchLetterClickListener(this));
        recyclerHelper.addItemTouchListener(new MatchLetterLongClickListener(this));
        listHelper = recyclerHelper;
    }

    @Override
    protected void refreshData() {
        listHelper.autoRefresh();
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listHelper);
    }

    /**
     * Shared page counter: a refresh sets it to 0, then two load-mores request pages 1 and 2, and
     * the next refresh resets it to 0.
     */
    int pageIndex = 0;

    private void loadData(boolean loadMore) {
        // The index is advanced before the request is built, so the request always carries the new
        // value.
        pageIndex = loadMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class)
                .moreMatchWorkOurListGet(200, pageIndex);
        // The callback receives the loadMore flag, so it knows whether the result came from a
        // refresh or from paging.
        ApiClient.enqueue(call, null, new MatchLetterListCallback(this, loadMore));
        // Registers the call with the base fragment's subscription tracking alongside the enqueue.
        addSubscription(call);
    }

}
