/*
 * Shows a paged two-column staggered grid of match works fetched with moreMatchWorkOurListGet(200,
 * page), with pull-to-refresh and load more run by a RecyclerViewHelper. Refresh and load more
 * both go through loadData, which shares one page counter and hands the response's show value and
 * work list to the helper. Item gestures are forwarded to MatchLetterAdapter by position: a long
 * press asks to delete, and taps on the more, coin and point views report, open a coin input, or
 * toggle the point.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.controller.adapter.more.MatchLetterAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * description: 我们的情书
 */
public class MatchLetterOurFragment extends LazyFragment<MatchLetterOurFragment> {
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created in initView; clearData passes it to clearReferences without setting the field to
     * null.
     */
    private RecyclerViewHelper recyclerHelper;
    /**
     * Index of the last page requested; loadData resets, advances or steps it back.
     */
    private int page = 0; // 起始页码

    public static MatchLetterOurFragment newInstance() {
        Bundle bundle = new Bundle();
        return BaseFragment.createFragment(MatchLetterOurFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.fragment_match_letter_our;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // RecyclerView
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
                .withSwipeRefresh(srl, true)
                .withAdapter(new MatchLetterAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .useDefaultLoadAnimation().apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true))
                .addItemTouchListener(new OnItemLongClickListener() {
                    @Override
                    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        MatchLetterAdapter letterAdapter = (MatchLetterAdapter) adapter;
                        // The adapter owns the confirmation and the removal; the fragment only
                        // passes the position.
                        letterAdapter.confirmDelete(position);
                    }
                })
                .addItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MatchLetterAdapter letterAdapter = (MatchLetterAdapter) adapter;
                        // Child taps are told apart by view id; ids not listed here are ignored.
                        switch (view.getId()) {
                            case R.id.ivMore:
                                letterAdapter.confirmReport(position);
                                break;
                            case R.id.llCoin:
                                letterAdapter.showCoinInputDialog(position);
                                break;
                            case R.id.llPoint:
                                letterAdapter.togglePoint(position, true);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    @Override
    protected void refreshData() {
        // Relies on initView having created recyclerHelper; calling this earlier would throw
        // NullPointerException.
        recyclerHelper.autoRefresh();
    }

    private void loadData(boolean loadMore) {
        // For example, after two successful load mores page is 2, and a refresh sets it back to 0.
        page = loadMore ? page + 1 : 0;
        // The first argument, 200, is what separates this list from MatchWifeOurFragment's, which
        // calls the same endpoint with 100.
        Call<Result> call = new ApiClient().create(API.class).moreMatchWorkOurListGet(200, page);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                // The response's show value goes to the helper with the list, and loadMore marks
                // whether this is a further page.
                recyclerHelper.showDataPaged(data.getShow(), data.getMatchWorkList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // Undoes the increment: page 3 failing returns to 2, so the retry asks for 3
                // again. A failed refresh leaves page at 0.
                if (loadMore) page--;
                if (recyclerHelper == null) return;
                // loadMore tells the helper whether the failure came from paging or from a
                // refresh.
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        // Registers the call through the base fragment's addSubscription.
        addSubscription(call);
    }

}
