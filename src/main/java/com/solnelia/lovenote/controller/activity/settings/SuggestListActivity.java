/*
 * Shows a paged list of suggestions and picks which list from the "entry" extra: the caller's own
 * suggestions, the ones followed, or the general list. bindViews sets the toolbar title and wires
 * a RecyclerViewHelper to the swipe layout, adapter and load-more view. Its refresh and load-more
 * callbacks both go through loadSuggests, which tracks the page in pageIndex. initData subscribes
 * to three event-bus codes that either reload the list or remove or update a single item, then
 * starts the first refresh.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.ListSyncUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.settings.SuggestAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Suggest;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.List;

import retrofit2.Call;

public class SuggestListActivity extends BaseActivity<SuggestListActivity> {

    /**
     * Values for the "entry" extra; any other value gives the general feedback title and the
     * general list.
     */
    public static final int ENTRY_PUSH = 0;
    public static final int ENTRY_FOLLOW = 1;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created in bindViews; the event handlers and network callbacks check it for null before use.
     */
    private RecyclerViewHelper listManager;
    /**
     * Page shown or being loaded: 0 after a refresh, raised by one on each load-more.
     */
    private int pageIndex = 0;
    private int entryType; // 入口

    /**
     * Starts this screen with the entry type in the "entry" extra and FLAG_ACTIVITY_SINGLE_TOP
     * set.
     */
    public static void launch(Activity activity, int entry) {
        Intent intent = new Intent(activity, SuggestListActivity.class);
        intent.putExtra("entry", entry);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_suggest_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // A missing extra reads as 0, which equals ENTRY_PUSH, so that case shows the caller's own
        // suggestions.
        entryType = intent.getIntExtra("entry", 0);
        if (entryType == ENTRY_PUSH) {
            ViewUtils.setupToolbar(activity, tb, getString(R.string.my_push), true);
        } else if (entryType == ENTRY_FOLLOW) {
            ViewUtils.setupToolbar(activity, tb, getString(R.string.my_follow), true);
        } else {
            ViewUtils.setupToolbar(activity, tb, getString(R.string.suggest_feedback), true);
        }
        // Pull-to-refresh calls loadSuggests(false) and reaching the end calls loadSuggests(true);
        // the load-more index argument is ignored and pageIndex is used instead. A tap on a row
        // asks the adapter to open that row's detail.
        listManager = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new SuggestAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .useDefaultLoadAnimation()
                .apply()
                .bindRefreshListener(() -> loadSuggests(false))
                .bindLoadMore(index -> loadSuggests(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((SuggestAdapter) adapter).openDetail(position);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // An event 1200 carrying a list reloads from page 0 rather than inserting its items, while
        // 1201 and 1202 only remove or replace the matching adapter item.
        addRxRegister(1200,
                EventBus.subscribe(1200, (List<Suggest> list) -> {
                    if (listManager == null) return;
                    listManager.autoRefresh();
                }));
        addRxRegister(1201,
                EventBus.subscribe(1201, (Suggest suggest) -> {
                    if (listManager == null) return;
                    ListSyncUtils.removeAdapterItem(listManager.getAdapter(), suggest);
                }));
        addRxRegister(1202,
                EventBus.subscribe(1202, (Suggest suggest) -> {
                    if (listManager == null) return;
                    ListSyncUtils.updateAdapterItem(listManager.getAdapter(), suggest);
                }));
        // Needs listManager from bindViews, because this call has no null guard.
        listManager.autoRefresh(); // 手动触发
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listManager);
    }

    /**
     * Example: a refresh sets pageIndex to 0, and two load-mores request pages 1 and 2. If page 2
     * fails, onFailure steps back to 1, so the next load-more asks for page 2 again.
     */
    private void loadSuggests(boolean isMore) {
        pageIndex = isMore ? ++pageIndex : 0;
        // The general list request is the default and is replaced when the entry is push or
        // follow.
        Call<Result> call = new ApiClient().create(API.class)
                .setSuggestListGet(0, 0, pageIndex);
        if (entryType == ENTRY_PUSH) { // 我发起
            call = new ApiClient().create(API.class).setSuggestListMineGet(pageIndex);
        } else if (entryType == ENTRY_FOLLOW) { // 我关注
            call = new ApiClient().create(API.class).setSuggestListFollowGet(pageIndex);
        }
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // Returns early once listManager is null, so a reply that arrives after that does
                // nothing.
                if (listManager == null) return;
                // isMore tells the helper whether to append this page or replace the whole list.
                listManager.showDataPaged(data.getShow(), data.getSuggestList(), isMore);
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                // The page is stepped back before the null check, so the count is restored even
                // when the list is gone.
                if (isMore) pageIndex--;
                if (listManager == null) return;
                listManager.finishLoadMore(isMore, desc);
            }
        });
        addResultObserver(call);
    }

}
