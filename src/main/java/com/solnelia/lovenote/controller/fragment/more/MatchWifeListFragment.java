/*
 * Shows a paged, pull-to-refresh two-column grid fed by moreMatchWorkOurListGet, with the first
 * argument 100. initView wires a RecyclerViewHelper whose refresh and load-more callbacks share
 * loadData. That method tracks the page index and passes the response to MatchWifeListCallback.
 * Three touch listeners handle item clicks, long clicks and clicks on child views. refreshData
 * starts an automatic refresh, and clearData releases the helper.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.controller.adapter.more.MatchWifeAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import butterknife.BindView;
import retrofit2.Call;

public class MatchWifeListFragment extends LazyFragment<MatchWifeListFragment> {

    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Assigned at the end of initView; refreshData and clearData depend on that having happened.
     */
    RecyclerViewHelper listHelper;

    public static MatchWifeListFragment newInstance() {
        Bundle args = new Bundle();
        return BaseFragment.createFragment(MatchWifeListFragment.class, args);
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_match_wife_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RecyclerViewHelper recyclerHelper = new RecyclerViewHelper(rv);
        // Two columns: items 0 and 1 share the first row, items 2 and 3 the second, and so on.
        recyclerHelper.withLayoutManager(new GridLayoutManager(activity, 2));
        recyclerHelper.withSwipeRefresh(srl, true);
        recyclerHelper.withAdapter(new MatchWifeAdapter(activity));
        recyclerHelper.setEmptyViewLayout(activity, R.layout.list_empty, true, true);
        recyclerHelper.setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView());
        recyclerHelper.apply();
        recyclerHelper.useDefaultLoadAnimation();
        // A refresh starts over from page 0.
        recyclerHelper.bindRefreshListener(() -> loadData(false));
        // The helper's count argument is unused; paging only steps pageIndex by one.
        recyclerHelper.bindLoadMore(iNextCount -> loadData(true));
        recyclerHelper.addItemTouchListener(new MatchWifeClickListener(this));
        recyclerHelper.addItemTouchListener(new MatchWifeLongClickListener(this));
        // Unlike a plain item click, this listener reacts to taps on views inside an item.
        recyclerHelper.addItemTouchListener(new MatchWifeChildClickListener(this));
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
     * Page counter shared by refresh and load-more: refresh sets 0, and each load-more adds 1.
     */
    int pageIndex = 0;

    private void loadData(boolean loadMore) {
        // Example: after a refresh and one load-more, this is 1; the next refresh puts it back to
        // 0.
        pageIndex = loadMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class)
                .moreMatchWorkOurListGet(100, pageIndex);
        // The loadMore flag goes to the callback so it can tell a refresh result from a next-page
        // result.
        ApiClient.enqueue(call, null, new MatchWifeListCallback(this, loadMore));
        // Tracks the call in the base fragment's subscription list.
        addSubscription(call);
    }

}
