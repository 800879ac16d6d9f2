/*
 * Post list for one kind and subKind: both numbers come from the arguments in getLayoutId and go
 * into every page request, and refresh lets a caller reload the list from outside the fragment.
 */
package com.solnelia.lovenote.controller.fragment.topic;

import android.os.Bundle;

import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import retrofit2.Call;

/**
 * 一个子分类下的帖子列表
 */
public class PostListFragment extends BasePostListFragment<PostListFragment> {

    private int kind;
    private int subKind;

    /**
     * Both values are stored under "kind" and "subKind", the same keys getLayoutId reads.
     */
    public static PostListFragment newInstance(int kind, int subKind) {
        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        bundle.putInt("subKind", subKind);
        return BaseFragment.createFragment(PostListFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        kind = bundle.getInt("kind");
        subKind = bundle.getInt("subKind");
        return super.getLayoutId(bundle);
    }

    /**
     * 发帖回来后重新加载；还没创建界面时等可见时再加载
     */
    public void refresh() {
        // Null until initView has built the list, so calls made before then are dropped.
        if (recyclerHelper == null) return;
        recyclerHelper.autoRefresh();
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.topicPostListGet(kind, subKind, "", page);
    }
}
