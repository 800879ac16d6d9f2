/*
 * Shows a paged single-column list of match periods of one kind, with pull-to-refresh and load
 * more run by a RecyclerViewHelper. The kind is put into the argument bundle by newInstance and
 * read back in getLayoutId. loadData then sends it with the shared page counter to
 * moreMatchPeriodListGet on every load. A tap on a row hands its position to
 * MatchPeriodAdapter.openPeriod.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.controller.adapter.more.MatchPeriodAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

public class MatchPeriodListFragment extends LazyFragment<MatchPeriodListFragment> {
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Copied from the arguments in getLayoutId; Bundle.getInt gives 0 if the key is missing.
     */
    private int kind;

    private RecyclerViewHelper recyclerHelper;
    private int page = 0; // 起始页码

    public static MatchPeriodListFragment newInstance(int kind) {
        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        return BaseFragment.createFragment(MatchPeriodListFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        // kind must be set before the first loadData, because every request sends it.
        kind = bundle.getInt("kind");
        return R.layout.fragment_match_period_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // RecyclerView
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new MatchPeriodAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .useDefaultLoadAnimation().apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MatchPeriodAdapter mpAdapter = (MatchPeriodAdapter) adapter;
                        // The adapter opens the period; the fragment only forwards the position.
                        mpAdapter.openPeriod(position);
                    }
                });
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    @Override
    protected void refreshData() {
        // Relies on initView having created recyclerHelper first.
        recyclerHelper.autoRefresh();
    }

    private void loadData(boolean loadMore) {
        // A refresh asks for page 0; with page at 1, a load more asks for 2.
        page = loadMore ? page + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).moreMatchPeriodListGet(kind, page);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                recyclerHelper.showDataPaged(data.getShow(), data.getMatchPeriodList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // A failed load more steps back, so 2 failing returns page to 1 and the next load
                // more asks for 2 again.
                if (loadMore) page--;
                if (recyclerHelper == null) return;
                // loadMore lets the helper tell a failed page load from a failed refresh.
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        // Registers the call through the base fragment's addSubscription.
        addSubscription(call);
    }
}
