/*
 * Lists collected posts. The inherited list requests them with the mine flag, and a long-press
 * listener, added after the base list is built, asks to uncollect a post only when mine is true.
 * mine is taken from the arguments bundle in getLayoutId, so it holds the flag only once that
 * method has run.
 */
package com.solnelia.lovenote.controller.fragment.topic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.solnelia.lovenote.controller.adapter.topic.PostAdapter;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import retrofit2.Call;

/**
 * 收藏的帖子：我的收藏，或 TA 的收藏；长按自己收藏的帖子可取消收藏
 */
public class PostCollectFragment extends BasePostListFragment<PostCollectFragment> {

    private boolean mine;

    /**
     * The arguments carry only the mine flag, under the key "mine" that getLayoutId reads back.
     */
    public static PostCollectFragment newInstance(boolean mine) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mine", mine);
        return BaseFragment.createFragment(PostCollectFragment.class, bundle);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        mine = bundle.getBoolean("mine");
        return super.getLayoutId(bundle);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Added after super.initView, which is what makes recyclerHelper non-null here; the base
        // class's click listener stays in place alongside it.
        recyclerHelper.addItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Someone else's collection stays read-only, so long presses do nothing there.
                if (!mine) return;
                ((PostAdapter) adapter).confirmUncollect(position);
            }
        });
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.topicPostCollectListGet(mine, page);
    }
}
