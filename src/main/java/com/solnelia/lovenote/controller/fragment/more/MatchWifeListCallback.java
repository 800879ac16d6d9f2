/*
 * Handles one page reply of the match work list for MatchWifeListFragment, writing into its
 * listHelper and pageIndex.
 */
package com.solnelia.lovenote.controller.fragment.more;

import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.model.api.Result;

/**
 * 作品列表的一页：刷新替换，加载更多追加
 */
public class MatchWifeListCallback implements ApiClient.ApiCallback<Result.Data> {

    private final MatchWifeListFragment fragment;
    private final boolean loadMore;

    public MatchWifeListCallback(MatchWifeListFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(int code, String msg, Result.Data data) {
        if (fragment.listHelper == null) return;
        // Appends when loadMore is true and replaces otherwise; getShow is passed through unread
        // here.
        fragment.listHelper.showDataPaged(data.getShow(), data.getMatchWorkList(), loadMore);
    }

    @Override
    public void onFailure(int code, String msg, Result.Data data) {
        // A failed load-more steps pageIndex back by one, e.g. 3 to 2, before the helper check; a
        // failed refresh leaves it as it is.
        if (loadMore) fragment.pageIndex--;
        if (fragment.listHelper == null) return;
        fragment.listHelper.finishLoadMore(loadMore, msg);
    }
}
