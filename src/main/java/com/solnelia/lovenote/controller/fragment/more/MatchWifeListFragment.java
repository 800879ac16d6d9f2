package com.solnelia.lovenote.controller.fragment.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.base.ui.fragment.BaseFragment;
import com.solnelia.lovenote.base.ui.fragment.BasePagerFragment;
import com.solnelia.lovenote.helper.api.ApiHelper;
import com.solnelia.lovenote.helper.view.RecyclerHelper;
import com.solnelia.lovenote.controller.adapter.more.MatchWifeAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import butterknife.BindView;
import retrofit2.Call;

/**
 * A paged grid that restarts from the first page on pull-to-refresh and requests the next page
 * when more is wanted.
 */
public class MatchWifeListFragment extends BasePagerFragment<MatchWifeListFragment> {

    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    RecyclerHelper listHelper;

    public static MatchWifeListFragment newInstance() {
        Bundle args = new Bundle();
        return BaseFragment.newInstance(MatchWifeListFragment.class, args);
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_match_wife_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RecyclerHelper recyclerHelper = new RecyclerHelper(rv);
        // Two items per row.
        recyclerHelper.initLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerHelper.initRefresh(srl, true);
        recyclerHelper.initAdapter(new MatchWifeAdapter(mActivity));
        recyclerHelper.viewEmpty(mActivity, R.layout.list_empty, true, true);
        recyclerHelper.viewLoadMore(new RecyclerHelper.LoadMoreView());
        recyclerHelper.setAdapter();
        recyclerHelper.viewAnim();
        recyclerHelper.listenerRefresh(() -> loadData(false));
        recyclerHelper.listenerMore(iNextCount -> loadData(true));
        recyclerHelper.listenerClick(new MatchWifeClickListener(this));
        recyclerHelper.listenerLongClick(new MatchWifeLongClickListener(this));
        // Clicks on child views inside an item get their own listener, in addition to item click
        // and long click.
        recyclerHelper.listenerChildClick(new MatchWifeChildClickListener(this));
        listHelper = recyclerHelper;
    }

    @Override
    protected void initData() {
        listHelper.startRefresh();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        RecyclerHelper.release(listHelper);
    }

    /**
     * Index of the last page requested. It is reset to 0 on refresh and goes up by one on each
     * load-more.
     */
    private int pageIndex = 0;

    /**
     * false restarts at page 0. true asks for the next page: after pages 0 and 1 it asks for 2.
     * The flag is also handed to the callback so it can tell a refresh from a load-more.
     */
    private void loadData(boolean loadMore) {
        pageIndex = loadMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiHelper().create(API.class)
                .moreMatchWordOurListGet(100, pageIndex);
        ApiHelper.enqueue(call, null, new MatchWifeListCallback(this, loadMore));
        pushApi(call);
    }

}
