/*
 * Shows post kinds in a two-column pull-to-refresh grid and keeps the last loaded kinds in a
 * static list. initView builds the list through RecyclerViewHelper with loadKinds as its refresh
 * action; refreshData calls autoRefresh, and clearData releases the helper. loadKinds replaces the
 * static list on success and hands it to the helper, or reports the failure through
 * finishLoadMore.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.topic.PostMineActivity;
import com.solnelia.lovenote.controller.adapter.topic.HomeKindAdapter;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.PostKindInfo;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 话题（仅会员）：帖子分类列表，点开进入该分类；分类列表也供 ListSyncUtils 读取
 */
public class TopicFragment extends LazyFragment<TopicFragment> {

    // 最近一次从服务端取得的分类
    private static List<PostKindInfo> postKindInfoList = new ArrayList<>();

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;

    private RecyclerViewHelper listHelper;

    public static TopicFragment newInstance() {
        Bundle args = new Bundle();
        return BaseFragment.createFragment(TopicFragment.class, args);
    }

    /**
     * Returns the stored list itself, not a copy; it starts empty and each successful load swaps
     * in a new list, so a caller holding an old reference keeps the old kinds.
     */
    public static List<PostKindInfo> getPostKindInfoList() {
        return postKindInfoList;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.nav_topic), false);
        adjustToolbar(tb);
        // No load-more is bound, so every result arrives as a full refresh.
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new GridLayoutManager(activity, 2))
                .withSwipeRefresh(srl, true)
                .withAdapter(new HomeKindAdapter(fragment))
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .useDefaultLoadAnimation()
                .apply()
                .bindRefreshListener(this::loadKinds)
                .addItemTouchListener(new OnItemClickListener() {
                    // The adapter is the HomeKindAdapter set above, so the cast holds; openKind
                    // uses the tapped position.
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((HomeKindAdapter) adapter).openKind(position);
                    }
                });
    }

    @Override
    protected void refreshData() {
        listHelper.autoRefresh();
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(listHelper);
    }

    private void loadKinds() {
        Call<Result> call = new ApiClient().create(API.class).topicHomeGet();
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // With no helper the static list is left unchanged as well, since the return comes
                // before the assignment.
                if (listHelper == null) return;
                // A null kind list becomes an empty list, so getPostKindInfoList never hands out
                // null.
                postKindInfoList = data.getPostKindInfoList() == null ? new ArrayList<>() : data.getPostKindInfoList();
                // loadMore is always false here, so this replaces the shown kinds rather than
                // appending.
                listHelper.showDataPaged(data.getShow(), postKindInfoList, false);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                if (listHelper == null) return;
                // The false flag marks the failure as a refresh, not a load-more, and msg goes to
                // the helper.
                listHelper.finishLoadMore(false, msg);
            }
        });
        addSubscription(call);
    }

    public void onViewClicked(View view) {
        // Only the fabAdd id is handled; any other view passed in does nothing.
        if (view.getId() == R.id.fabAdd) {
            // 我的帖子和收藏
            PostMineActivity.startFromFragment(fragment);
        }
    }

}
