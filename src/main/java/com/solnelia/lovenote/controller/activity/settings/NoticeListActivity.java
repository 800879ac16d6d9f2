/*
 * Shows the notice list with pull-to-refresh and paged loading. bindViews builds a
 * RecyclerViewHelper with the adapter, empty view and load-more footer, and wires both refresh and
 * load-more to loadNotices. initData starts the first refresh. loadNotices keeps the page number
 * in pageIndex, sends the request and hands the result to the helper, and releaseResources drops
 * the helper's references when the screen goes.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.settings.NoticeAdapter;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 通知列表：点开一条即标为已读并打开它
 */
public class NoticeListActivity extends BaseActivity<NoticeListActivity> {

    private RecyclerViewHelper listManager;
    /**
     * Index of the last page requested; 0 is the first page and a refresh resets to it.
     */
    private int pageIndex = 0;

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, NoticeListActivity.class);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        Toolbar tb = findViewById(R.id.tb);
        GSwipeRefreshLayout srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.notice), true);
        listManager = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new NoticeAdapter(activity))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadNotices(false))
                .bindLoadMore(index -> loadNotices(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NoticeAdapter noticeAdapter = (NoticeAdapter) adapter;
                        noticeAdapter.markRead(position);
                        noticeAdapter.openDetail(position);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Depends on bindViews having built listManager; the first page then comes through the
        // refresh listener bound there.
        listManager.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listManager);
    }

    private void loadNotices(boolean isMore) {
        // A refresh resets to page 0 and a load more advances by one; e.g. after pages 0 and 1 are
        // loaded, a load more asks for page 2.
        pageIndex = isMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).setNoticeListGet(pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // A null helper means there is nowhere to show the reply, so it is dropped.
                if (listManager == null) return;
                listManager.showDataPaged(data.getShow(), data.getNoticeList(), isMore);
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                // A failed load more rolls pageIndex back so the next attempt asks for the same
                // page again: if page 2 fails, pageIndex returns to 1 and the retry requests 2. A
                // failed refresh leaves it at 0.
                if (isMore) pageIndex--;
                if (listManager == null) return;
                listManager.finishLoadMore(isMore, desc);
            }
        });
        addResultObserver(call);
    }

}
