/*
 * Lists the current user's own posts; it adds no arguments or listeners and only supplies the page
 * request.
 */
package com.solnelia.lovenote.controller.fragment.topic;

import android.os.Bundle;

import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import retrofit2.Call;

/**
 * 我发布的帖子
 */
public class PostMineFragment extends BasePostListFragment<PostMineFragment> {

    public static PostMineFragment newInstance() {
        Bundle bundle = new Bundle();
        // An empty bundle, because the request needs nothing beyond the page number.
        return BaseFragment.createFragment(PostMineFragment.class, bundle);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.topicPostMineListGet(page);
    }
}
