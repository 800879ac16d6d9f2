package com.solnelia.lovenote.controller.fragment.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.base.ui.fragment.BaseFragment;
import com.solnelia.lovenote.base.ui.fragment.BasePagerFragment;
import com.solnelia.lovenote.helper.api.ApiHelper;
import com.solnelia.lovenote.helper.view.RecyclerHelper;
import com.solnelia.lovenote.controller.adapter.more.MatchLetterAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import butterknife.BindView;
import retrofit2.Call;

/**
 * A paged list that restarts from the first page on pull-to-refresh and requests the next page
 * when more is wanted.
 */
public class MatchLetterListFragment extends BasePagerFragment<MatchLetterListFragment> {

    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    RecyclerHelper listHelper;

    public static MatchLetterListFragment newInstance() {
        Bundle args = new Bundle();
        return BaseFragment.newInstance(MatchLetterListFragment.class, args);
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_match_letter_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RecyclerHelper recyclerHelper = new RecyclerHelper(rv);
        recyclerHelper.initLayoutManager(new LinearLayoutManager(mActivity));
        recyclerHelper.initRefresh(srl, true);
        // A linear, single-column list.
        recyclerHelper.initAdapter(new MatchLetterAdapter(mActivity));
        recyclerHelper.viewEmpty(mActivity, R.layout.list_empty, true, true);
        recyclerHelper.viewLoadMore(new RecyclerHelper.LoadMoreView());
        recyclerHelper.setAdapter();
        recyclerHelper.viewAnim();
        recyclerHelper.listenerRefresh(() -> loadData(false));
        // Refresh and load-more share loadData, and the flag tells them apart.
        recyclerHelper.listenerMore(iNextCount -> loadData(true));
        recyclerHelper.listenerClick(new MatchLetterClickListener(this));
        recyclerHelper.listenerLongClick(new MatchLetterLongClickListener(this));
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
     * The same flag is passed to the callback, so the callback knows which kind of load it
     * answers.
     */
    private void loadData(boolean loadMore) {
        pageIndex = loadMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiHelper().create(API.class)
                .moreMatchWordOurListGet(200, pageIndex);
        ApiHelper.enqueue(call, null, new MatchLetterListCallback(this, loadMore));
        pushApi(call);
    }

}
