/*
 * Shows one feedback item in a list header, with its comments paged beneath it. start passes the
 * suggest under the "suggest" key. bindViews builds the RecyclerViewHelper with the comment
 * adapter, header layout and load-more footer, and wires refresh and load-more to loadComments and
 * long press to the adapter's delete confirmation. initData reads the suggest, fills the header
 * and only then starts the first refresh. loadComments uses the stored suggest's id and the
 * pageIndex counter for each request.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.settings.SuggestCommentAdapter;
import com.solnelia.lovenote.core.ListSyncUtils;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Suggest;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 一条意见反馈和它的评论；长按自己的评论可删除
 */
public class SuggestDetailActivity extends BaseActivity<SuggestDetailActivity> {

    private RecyclerViewHelper listManager;
    /**
     * Set in initData and read by every loadComments call for the suggest's id.
     */
    private Suggest suggest;
    /**
     * Last comment page requested; a refresh resets it to 0.
     */
    private int pageIndex = 0;

    public static void start(FragmentActivity activity, Suggest suggest) {
        Intent intent = new Intent(activity, SuggestDetailActivity.class);
        intent.putExtra("suggest", suggest);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_suggest_detail;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        Toolbar tb = findViewById(R.id.tb);
        GSwipeRefreshLayout srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.suggest_feedback), true);
        listManager = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new SuggestCommentAdapter(activity))
                .setHeaderLayout(activity, R.layout.list_head_suggest_detail)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadComments(false))
                .bindLoadMore(index -> loadComments(true))
                .addItemTouchListener(new OnItemLongClickListener() {
                    @Override
                    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        ((SuggestCommentAdapter) adapter).confirmDelete(position);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        suggest = intent.getParcelableExtra("suggest");
        // Returning here skips both the header and autoRefresh, so there is no automatic first
        // load when the intent carries no suggest.
        if (suggest == null) return;
        // The header view exists only because bindViews set the header layout, so this relies on
        // bindViews having run first.
        View headerView = listManager.getHeaderView();
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        TextView tvInfo = headerView.findViewById(R.id.tvInfo);
        TextView tvContent = headerView.findViewById(R.id.tvContent);
        tvTitle.setText(suggest.getTitle());
        // Kind and status are turned into display text by ListSyncUtils and placed into one
        // formatted string resource.
        tvInfo.setText(getString(R.string.holder_space_space_holder,
                ListSyncUtils.getSuggestKindShow(suggest.getKind()),
                ListSyncUtils.getSuggestStatusShow(suggest.getStatus())));
        tvContent.setText(suggest.getContentText());
        // The refresh starts last, after suggest is set, because loadComments reads its id.
        listManager.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listManager);
    }

    private void loadComments(boolean isMore) {
        // A refresh goes back to page 0 and a load more moves one page on; e.g. with pages 0 to 2
        // shown, a load more asks for 3.
        pageIndex = isMore ? pageIndex + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class)
                .setSuggestCommentListGet(suggest.getId(), pageIndex);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String desc, Result.Data data) {
                // Without a helper there is nowhere to show the reply, so it is dropped.
                if (listManager == null) return;
                listManager.showDataPaged(data.getShow(), data.getSuggestCommentList(), isMore);
            }

            @Override
            public void onFailure(int code, String desc, Result.Data data) {
                // On a failed load more the counter steps back, so after page 3 fails pageIndex is
                // 2 again and the next attempt asks for 3.
                if (isMore) pageIndex--;
                if (listManager == null) return;
                listManager.finishLoadMore(isMore, desc);
            }
        });
        addResultObserver(call);
    }

}
