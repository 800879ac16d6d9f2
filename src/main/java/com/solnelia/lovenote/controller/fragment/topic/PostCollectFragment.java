package com.solnelia.lovenote.controller.fragment.topic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.adapter.topic.PostAdapter;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import retrofit2.Call;

/**
 * 收藏的帖子：我的收藏，或 TA 的收藏；长按自己收藏的帖子可取消收藏
 */
public class PostCollectFragment extends LazyFragment<PostCollectFragment> {

    private RecyclerViewHelper recyclerHelper;
    private boolean mine;
    private int page = 0;

    public static PostCollectFragment newInstance(boolean mine) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mine", mine);
        return BaseFragment.createFragment(PostCollectFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        mine = bundle.getBoolean("mine");
        return R.layout.fragment_post_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        GSwipeRefreshLayout srl = rootView.findViewById(R.id.srl);
        RecyclerView rv = rootView.findViewById(R.id.rv);
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(new PostAdapter(activity, true))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .setLoadMoreView(new RecyclerViewHelper.LoadMoreGreyView())
                .apply()
                .bindRefreshListener(() -> loadData(false))
                .bindLoadMore(i -> loadData(true))
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((PostAdapter) adapter).openPost(position);
                    }
                })
                .addItemTouchListener(new OnItemLongClickListener() {
                    @Override
                    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!mine) return;
                        ((PostAdapter) adapter).confirmUncollect(position);
                    }
                });
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    @Override
    protected void refreshData() {
        recyclerHelper.autoRefresh();
    }

    private void loadData(boolean loadMore) {
        page = loadMore ? page + 1 : 0;
        Call<Result> call = new ApiClient().create(API.class).topicPostCollectListGet(mine, page);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                recyclerHelper.showDataPaged(data.getShow(), data.getPostList(), loadMore);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                recyclerHelper.finishLoadMore(loadMore, msg);
            }
        });
        addSubscription(call);
    }

}
