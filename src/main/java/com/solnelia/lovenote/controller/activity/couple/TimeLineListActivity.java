/*
 * Shows the couple's timeline as a paged list. bindViews sets up the toolbar and builds a
 * RecyclerViewHelper whose pull-to-refresh and load-more both go through loadPage, and initData
 * triggers the first load and subscribes to event 4216. loadPage moves the shared pageIndex
 * cursor, sends the timeAxis request with it, and passes the result to the helper together with
 * the loadMore flag. Tapping a row asks the adapter to open that item's detail.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.couple.TimelineAdaper;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

public class TimeLineListActivity extends BaseActivity<TimeLineListActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private RecyclerViewHelper listHelper;
    /**
     * Zero-based page cursor shared by refresh, load-more and the failure handler. A refresh sets
     * it to 0, and each load-more adds 1.
     */
    private int pageIndex = 0;

    /**
     * Starts the screen through ActivityNavigator with no extras, so nothing has to be supplied by
     * the caller.
     */
    public static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, TimeLineListActivity.class);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_time_line_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // toolbar
        ViewUtils.setupToolbar(activity, tb, "", true);
        // Set after setupToolbar, so this icon overrides any navigation icon that call may have
        // installed.
        tb.setNavigationIcon(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.time_line));
        // recyclerView
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new TimelineAdaper(activity))
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreTrans3View())
                .useDefaultLoadAnimation()
                .apply()
                .bindRefreshListener(() -> loadPage(false))
                .bindLoadMore(unused -> loadPage(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The cast holds because the helper was built with a TimelineAdaper just
                        // above.
                        TimelineAdaper timeLineAdapter = (TimelineAdaper) adapter;
                        timeLineAdapter.openDetail(position);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Starts from page 0, and the event subscription is only added after this first request
        // has been sent.
        loadPage(false);
        register4216();
    }

    private void loadPage(final boolean loadMore) {
        // Example: after pages 0 and 1 have loaded, a load-more sets 2, while a refresh sets 0 no
        // matter where the cursor was.
        pageIndex = loadMore ? pageIndex + 1 : 0;
        // Captured so the failure handler can tell whether a later request has moved pageIndex in
        // the meantime.
        final int requestedPage = pageIndex;
        Call<Result> call = new ApiClient().create(API.class).timeAxis("detail", pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (listHelper != null) {
                    // loadMore tells the helper whether this page continues the list that is
                    // already shown.
                    listHelper.showDataPaged("no data", data.getSouvenirList(), loadMore);
                }
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (listHelper != null) {
                    // Only the load-more state is finished on failure, and a failed load-more
                    // steps pageIndex back so the same page is requested again.
                    listHelper.finishLoadMore(false, "err!!");
                }
                // Example: a load-more for page 3 fails while pageIndex is still 3, so it drops
                // back to 2 and the next load-more asks for 3 again. If a refresh had reset it to
                // 0 in the meantime, it stays 0.
                if (loadMore && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
            }
        });
        // Hands the enqueued call to the base activity so it is tracked along with the screen.
        addResultObserver(call);
    }

    /**
     * Nothing is held here that needs freeing, since the call and the subscription are registered
     * with the base class.
     */
    @Override
    protected void releaseResources(Bundle savedInstanceState) {

    }


    /* ****************************** 注册通知 ******************************* */

    private void register4216() {
        // The subscription is registered with the base class under the same id it listens on.
        addRxRegister(4216, EventBus.subscribe(4216, (Boolean test) -> {
            // Events carrying false are ignored, and only true triggers a reload.
            if (!test) return;
            pageIndex = 1;
            loadPage(false);
        }));
    }
}
