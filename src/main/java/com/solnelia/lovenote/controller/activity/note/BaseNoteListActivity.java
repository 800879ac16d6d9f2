/*
 * Runs a note module's list screen: bindViews builds a RecyclerViewHelper around the module's
 * adapter with pull-to-refresh, load-more and row click routing, and initData starts the first
 * refresh and, when the module names a refresh event, refreshes again each time that event is
 * posted. Every load goes through loadList, which keeps the page index, asks the subclass for the
 * request and for the list inside the reply, and hands that list to the helper. Subclasses fill
 * four abstract hooks and may override the optional ones; the static starters build intents
 * carrying the pick flag or an entry id.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.List;

import retrofit2.Call;

/**
 * The note modules' shared screen: a titled, refreshable list of one module's entries read page
 * by page from the backend through the module's adapter. Started with "pick", a tap hands the
 * entry back to the screen that asked for it.
 */
public abstract class BaseNoteListActivity<T> extends BaseActivity<T> {

    /**
     * Boolean extra that switches the screen into pick mode; isPick reads it with a default of
     * false.
     */
    public static final String EXTRA_PICK = "pick";
    /**
     * Long extra holding a single entry's id; getEntryId reads it with a default of 0.
     */
    public static final String EXTRA_ID = "id";

    protected RecyclerViewHelper listManager;
    /**
     * Index of the last page requested: 0 after a refresh, raised by each load-more and stepped
     * back when that load-more fails.
     */
    private int pageIndex = 0;

    /**
     * The intent's context is the fragment's host activity, while the start itself goes through
     * the fragment.
     */
    protected static void start(Fragment fragment, Class<? extends Activity> screen) {
        Intent intent = new Intent(fragment.getActivity(), screen);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    protected static void goActivity(Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * Used by the detail screens, whose request reads this id instead of a page number.
     */
    protected static void goActivityById(Activity activity, Class<? extends Activity> screen, long id) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra(EXTRA_ID, id);
        ActivityNavigator.startActivity(activity, intent);
    }

    protected static void startForPick(Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra(EXTRA_PICK, true);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_note_module_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        Toolbar tb = findViewById(R.id.tb);
        GSwipeRefreshLayout srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        View tvAdd = findViewById(R.id.tvAdd);
        ViewUtils.setupToolbar(activity, tb, getTitleText(), true);
        // The layout may have no add button, hence the null check; when present it shows only if
        // canAdd() is true, though its click listener is always set.
        if (tvAdd != null) {
            tvAdd.setVisibility(canAdd() ? View.VISIBLE : View.GONE);
            tvAdd.setOnClickListener(v -> onAdd());
        }
        // Configuration calls come before apply(); the listeners are attached to the applied
        // helper. A pull reloads page 0 and reaching the end loads the next page, with the
        // helper's index argument ignored in favour of pageIndex.
        listManager = new RecyclerViewHelper(rv)
                .withLayoutManager(createLayoutManager())
                .withSwipeRefresh(srl, true)
                .withAdapter(createAdapter())
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadList(false))
                .bindLoadMore(index -> loadList(true))
                .addItemTouchListener(new SimpleClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        onRowClick(adapter, position);
                    }

                    @Override
                    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        onRowLongClick(adapter, position);
                    }

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        onRowChildClick(adapter, view, position);
                    }

                    @Override
                    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                        // A long press on a child view is handled the same as a long press on the
                        // row.
                        onRowLongClick(adapter, position);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        // 0 means the module has no refresh event, so no subscription is made.
        if (getRefreshEvent() != 0) {
            // Any post of the module's event, such as the one BaseNoteEditActivity sends after a
            // save or delete, reloads the list.
            addRxRegister(getRefreshEvent(), EventBus.subscribe(getRefreshEvent(), data -> listManager.autoRefresh()));
        }
        // The first page is loaded through autoRefresh, the same call the event subscription
        // makes.
        listManager.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listManager);
    }

    protected boolean isPick() {
        return getIntent().getBooleanExtra(EXTRA_PICK, false);
    }

    protected long getEntryId() {
        return getIntent().getLongExtra(EXTRA_ID, 0);
    }

    protected void loadList(boolean isMore) {
        // A refresh resets to page 0 and each load-more asks for the next page, so a refresh then
        // two load-mores request pages 0, 1 and 2.
        pageIndex = isMore ? pageIndex + 1 : 0;
        // Remembers which page this call asked for, since pageIndex may move on while the request
        // is in flight.
        final int requestedPage = pageIndex;
        Call<Result> call = createListCall(new ApiClient().create(API.class), pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // A reply that arrives once the helper is gone is dropped.
                if (listManager == null) return;
                // The helper gets the reply's show flag, this page's rows, the module's cap and
                // whether to append; detail screens cap at 1 so load-more ends after their single
                // row.
                listManager.showData(data.getShow(), getList(data), getTotalCount(), isMore);
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                // A failed load-more rolls the index back so the next try asks for the same page:
                // failing on page 2 leaves pageIndex at 1 and the retry requests 2 again. The
                // comparison skips the rollback if a newer load already moved the index.
                if (isMore && pageIndex == requestedPage) pageIndex--;
                if (listManager == null) return;
                // A failed refresh leaves pageIndex at 0; the helper learns whether it was a
                // load-more and gets the backend's message.
                listManager.finishLoadMore(isMore, desc);
            }
        });
        addResultObserver(call);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Defaults to a linear list; override for another layout.
        return new LinearLayoutManager(activity);
    }

    /**
     * The event a change to this module is posted as (an add, an edit, a delete): the list reloads.
     */
    protected int getRefreshEvent() {
        return 0;
    }

    /**
     * How many entries the list holds at most; load-more ends there.
     */
    protected long getTotalCount() {
        // Integer.MAX_VALUE, widened to long, leaves the list without a practical cap by default.
        return Integer.MAX_VALUE;
    }

    protected boolean canAdd() {
        // When false the add button stays hidden even if the layout has one.
        return false;
    }

    protected void onAdd() {
    }

    /**
     * Row taps do nothing unless a subclass overrides this; position indexes the adapter's data.
     */
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
    }

    protected void onRowLongClick(BaseQuickAdapter adapter, int position) {
    }

    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected abstract String getTitleText();

    protected abstract BaseQuickAdapter createAdapter();

    /**
     * page is 0-based; the detail screens ignore it and fetch by getEntryId().
     */
    protected abstract Call<Result> createListCall(API api, int page);

    /**
     * Picks this page's rows out of the reply; the raw List goes to the helper as it is.
     */
    protected abstract List getList(Result.Data data);
}
