/*
 * Searches posts by keyword and pages the results into a list with pull-to-refresh and load-more.
 * Pressing search stores the trimmed text and triggers a refresh. Every page request, including
 * later load-mores, uses the keyword captured at that moment. Refresh resets pageIndex to 0;
 * load-more advances it and rolls it back on failure.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.topic.PostAdapter;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 搜索帖子：按关键字在所有分类中查找标题和内容
 */
public class PostSearchActivity extends BaseActivity<PostSearchActivity> {

    private EditText etSearch;
    private RecyclerViewHelper listManager;
    /**
     * Empty until the search button is pressed. A pull-to-refresh before that sends the empty
     * string.
     */
    private String search = "";
    private int pageIndex = 0;

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, PostSearchActivity.class);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_post_search;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        Toolbar tb = findViewById(R.id.tb);
        GSwipeRefreshLayout srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        etSearch = findViewById(R.id.etSearch);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.post_search), true);
        listManager = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new PostAdapter(activity, true))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadPosts(false))
                .bindLoadMore(index -> loadPosts(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((PostAdapter) adapter).openPost(position);
                    }
                });
        findViewById(R.id.btnSearch).setOnClickListener(v -> {
            // Editing the field alone changes nothing. The keyword only takes effect here, which
            // keeps load-more pages consistent with the first page.
            search = etSearch.getText().toString().trim();
            listManager.autoRefresh();
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listManager);
    }

    private void loadPosts(boolean isMore) {
        pageIndex = isMore ? pageIndex + 1 : 0;
        // Kind and sub-kind are passed as 0; only the keyword and the page vary.
        Call<Result> call = new ApiClient().create(API.class).topicPostListGet(0, 0, search, pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                if (listManager == null) return;
                listManager.showDataPaged(data.getShow(), data.getPostList(), isMore);
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                // A failed load-more puts the page back. If page 3 fails, pageIndex returns to 2
                // and the next load-more asks for 3 again.
                if (isMore) pageIndex--;
                if (listManager == null) return;
                listManager.finishLoadMore(isMore, desc);
            }
        });
        addResultObserver(call);
    }

}
