/*
 * Shows one topic kind as tabs, with one PostListFragment for each sub-kind returned by
 * ListSyncUtils. It also routes the search and add buttons. The kind arrives as a parcelable
 * extra. subKindList keeps the same order as the tabs, so a tab position maps back to its
 * sub-kind. When the add screen reports success, every tab's fragment is refreshed.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.common.TitledFragmentAdapter;
import com.solnelia.lovenote.controller.fragment.topic.PostListFragment;
import com.solnelia.lovenote.core.ListSyncUtils;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.entity.PostKindInfo;
import com.solnelia.lovenote.model.entity.PostSubKindInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个话题分类：每个可发帖的子分类一页帖子列表；搜索、发帖
 */
public class PostKindListActivity extends BaseActivity<PostKindListActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vpFragment)
    ViewPager vpFragment;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;

    private PostKindInfo kindInfo;
    /**
     * Same order as the tabs and fragments. It may be empty, in which case only the fallback tab
     * exists.
     */
    private List<PostSubKindInfo> subKindList;
    private TitledFragmentAdapter<PostListFragment> adapter;

    public static void start(Fragment fragment, PostKindInfo kindInfo) {
        Intent intent = new Intent(fragment.getActivity(), PostKindListActivity.class);
        intent.putExtra("kindInfo", kindInfo);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_post_kind_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // The extra is required: without it kindInfo is null and the next line throws.
        kindInfo = intent.getParcelableExtra("kindInfo");
        ViewUtils.setupToolbar(activity, tb, kindInfo.getName(), true);
        // Only the sub-kinds returned here get tabs.
        subKindList = ListSyncUtils.getPushSubKinds(kindInfo);
        List<String> titles = new ArrayList<>();
        List<PostListFragment> fragmentList = new ArrayList<>();
        for (PostSubKindInfo subKindInfo : subKindList) {
            titles.add(subKindInfo.getName());
            fragmentList.add(PostListFragment.newInstance(kindInfo.getKind(), subKindInfo.getKind()));
        }
        // 没有可发帖的子分类时，整个分类一页
        if (fragmentList.isEmpty()) {
            titles.add(kindInfo.getName());
            // Sub-kind 0 here matches the 0 the add button falls back to, so the fallback tab and
            // new posts use the same value.
            fragmentList.add(PostListFragment.newInstance(kindInfo.getKind(), 0));
        }
        adapter = new TitledFragmentAdapter<>(getSupportFragmentManager());
        adapter.setFragments(titles, fragmentList);
        // The offscreen limit equals the page count, so every fragment is kept and can be
        // refreshed at once after a post is added.
        vpFragment.setOffscreenPageLimit(fragmentList.size());
        vpFragment.setAdapter(adapter);
        // Tab titles come from the adapter, in the order of the titles list built above.
        tl.setupWithViewPager(vpFragment);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                PostSearchActivity.goActivity(activity);
                break;
            case R.id.llAdd:
                // 发到当前所在的子分类；没有子分类时为 0
                int position = vpFragment.getCurrentItem();
                // With three sub-kinds and tab 1 selected, subKindList.get(1).getKind() is sent.
                // With the single fallback tab, position 0 is not less than size 0, so 0 is sent.
                int subKind = position < subKindList.size() ? subKindList.get(position).getKind() : 0;
                PostAddActivity.startForResult(activity, kindInfo.getKind(), subKind);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's REQUEST_CODE_1001 returning RESULT_OK counts. PostAddActivity sets
        // that result only after the server accepted the post.
        if (requestCode != REQUEST_CODE_1001 || resultCode != RESULT_OK) return;
        // 发帖成功：各页重新加载，新帖出现在列表里
        for (PostListFragment fragment : adapter.getFragments()) {
            // All tabs reload, not just the current one, because the tab open now may not be where
            // the post went.
            fragment.refresh();
        }
    }

}
