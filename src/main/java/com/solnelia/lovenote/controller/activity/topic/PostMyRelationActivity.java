/*
 * Shows the current user's post relations as three swipeable tabs, each backed by its own list
 * fragment. The static start methods first check the stored couple state and send the user to the
 * pairing screen instead when UserHelper.isCoupleBreak reports true. Once the screen is open,
 * initView builds matching title and fragment lists, hands them to a TabFragmentAdapter and links
 * the tab strip to the pager. The listener and data hooks are left empty, so each fragment loads
 * its own content.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.component.ActivityStarter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.helper.common.SpHelper;
import com.solnelia.lovenote.helper.common.UserHelper;
import com.solnelia.lovenote.helper.view.ViewHelper;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.adapter.common.TabFragmentAdapter;
import com.solnelia.lovenote.controller.fragment.topic.PostCollectFragment;
import com.solnelia.lovenote.controller.fragment.topic.PostMineFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 文章发布和收藏
 */
public class PostMyRelationActivity extends BaseActivity<PostMyRelationActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;

    /**
     * Opens this screen from any Context, but only when the couple check passes; otherwise it
     * opens the pairing screen and returns without starting this activity.
     */
    public static void start(Context context) {
        if (UserHelper.isCoupleBreak(SpHelper.getCouple())) {
            CouplePairActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PostMyRelationActivity.class);
        // SINGLE_TOP lets Android reuse an instance already at the top of the task instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityStarter.start(context, intent);
    }

    /**
     * Fragment variant with the same couple gate; the intent is built from fragment.getActivity(),
     * so the fragment must be attached when this is called.
     */
    public static void start(Fragment fragment) {
        if (UserHelper.isCoupleBreak(SpHelper.getCouple())) {
            CouplePairActivity.start(fragment);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), PostMyRelationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityStarter.start(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_post_my_relation;
    }

    @Override
    protected void initView(Intent intent, Bundle savedInstanceState) {
        ViewHelper.initTopBar(mActivity, tb, getString(R.string.my_relation), true);

        // title
        List<String> titleList = new ArrayList<>();
        // Titles are matched to fragments by position, so this order must stay in step with
        // fragmentList below: index 0 is the mine list, 1 the collect list built with true, 2 the
        // one built with false.
        titleList.add(getString(R.string.my_push));
        titleList.add(getString(R.string.my_collect));
        titleList.add(getString(R.string.ta_collect));
        // fragment
        List<Fragment> fragmentList = new ArrayList<>();
        PostMineFragment fragment1 = PostMineFragment.newInstance();
        // The same collect fragment class serves two tabs, and the boolean passed to newInstance
        // is the only thing that tells them apart.
        PostCollectFragment fragment2 = PostCollectFragment.newInstance(true);
        PostCollectFragment fragment3 = PostCollectFragment.newInstance(false);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        // adapter
        TabFragmentAdapter<Fragment> adapter = new TabFragmentAdapter<>(getSupportFragmentManager());
        adapter.newData(titleList, fragmentList);
        // With three pages, a limit of 3 keeps every tab alive off screen, so switching tabs does
        // not destroy and rebuild a fragment's list.
        vpFragment.setOffscreenPageLimit(fragmentList.size());
        vpFragment.setAdapter(adapter);
        // The tab strip reads its labels from the adapter's page titles, so it is linked only
        // after the adapter is set on the pager.
        tl.setupWithViewPager(vpFragment);
    }

    /**
     * Left empty: the tabs need no listeners at activity level.
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {

    }

    /**
     * Left empty: each tab's fragment fetches its own data.
     */
    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

}
