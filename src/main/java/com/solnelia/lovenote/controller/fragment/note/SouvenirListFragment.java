/*
 * Pages the couple's souvenir list from the server, done or not, into a pull-to-refresh list with
 * load-more. initView wires refresh and load-more to loadData. initData subscribes to events 4216
 * and 4215 and starts the first refresh, and clearData stops the adapter's timer before releasing
 * the helper. The page field is the only state shared between requests.
 */
package com.solnelia.lovenote.controller.fragment.note;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.adapter.note.SouvenirAdapter;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * The couple's anniversaries (done) or wishes, with their live counts; a tap opens one. Reloads
 * when one is saved (4216) or deleted (4215).
 */
public class SouvenirListFragment extends BaseFragment<SouvenirListFragment> {

    GSwipeRefreshLayout srl;
    RecyclerView rv;

    private RecyclerViewHelper recyclerHelper;
    /**
     * Zero-based page of the last request; reset on refresh, raised on load-more, and lowered
     * again when a load-more fails.
     */
    private int page = 0;

    public static SouvenirListFragment newInstance(boolean done) {
        Bundle bundle = new Bundle();
        // The flag picks which list the server returns; loadData reads it on every request.
        bundle.putBoolean("done", done);
        return BaseFragment.createFragment(SouvenirListFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_souvenir_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new SouvenirAdapter(fragment, true))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((SouvenirAdapter) adapter).openDetail(position);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both events only re-run the pull-to-refresh, which is bound to loadData(false), so any
        // save or delete reloads from page 0.
        addRxRegister(4216, EventBus.subscribe(4216, data -> recyclerHelper.autoRefresh()));
        addRxRegister(4215, EventBus.subscribe(4215, data -> recyclerHelper.autoRefresh()));
        recyclerHelper.autoRefresh();
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        // The cast holds because initView sets a SouvenirAdapter; its timer is stopped before the
        // references are cleared.
        if (recyclerHelper != null && recyclerHelper.getAdapter() != null) {
            ((SouvenirAdapter) recyclerHelper.getAdapter()).stopTimer();
        }
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    private void loadData(boolean loadMore) {
        // Example: after pages 0 and 1, a load-more asks for page 2; if it fails, page drops back
        // to 1, so the next load-more asks for 2 again. A refresh always asks for page 0.
        page = loadMore ? page + 1 : 0;
        boolean done = getArguments().getBoolean("done");
        Call<Result> call = new ApiClient().create(API.class).noteSouvenirListGet(done, page);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                // loadMore false replaces the list; true appends the page.
                recyclerHelper.showDataPaged(data.getShow(), data.getSouvenirList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // The page is stepped back before the helper check, so it is restored even when
                // the helper is null.
                if (loadMore) page--;
                if (recyclerHelper == null) return;
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        addSubscription(call);
    }
}
