/*
 * Shows a tabbed screen with the user's own posts, the user's collection and TA's collection, and
 * it opens only when the couple pairing is valid. Both start methods check the pairing first and
 * send the user to CouplePairActivity if it is not valid. bindViews builds three tabs whose titles
 * and fragments are matched by list position. It hands them to a ViewPager that is joined to the
 * TabLayout.
 */
package com.solnelia.lovenote.controller.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.adapter.common.TitledFragmentAdapter;
import com.solnelia.lovenote.controller.fragment.topic.PostCollectFragment;
import com.solnelia.lovenote.controller.fragment.topic.PostMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的 我的收藏 TA的收藏
 */
public class PostMineActivity extends BaseActivity<PostMineActivity> {

    /**
     * Package-private so the binding class in this package can assign it; it is null again after
     * unbind.
     */
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vpFragment)
    ViewPager vpFragment;

    public static void start(Context context) {
        // An invalid couple state diverts to pairing instead, so neither start path opens this
        // screen without a valid couple.
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PostMineActivity.class);
        // With SINGLE_TOP, an instance already on top of the stack is reused rather than a
        // duplicate being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(context, intent);
    }

    public static void startFromFragment(Fragment fragment) {
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.startFromFragment(fragment);
            return;
        }
        // The fragment's host activity serves as the Intent context, while the launch itself goes
        // through the fragment.
        Intent intent = new Intent(fragment.getActivity(), PostMineActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_post_mine;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.my_relation), true);
        // Title positions 0, 1 and 2 become the tab labels for the fragments added at the same
        // positions below.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.my_push));
        titles.add(getString(R.string.my_collect));
        titles.add(getString(R.string.ta_collect));
        List<Fragment> fragmentList = new ArrayList<>();
        // 顺序 别乱了, 请保持和上面的 titles 一致
        PostMineFragment mineFragment = PostMineFragment.newInstance();
        // true pairs with my_collect and false with ta_collect, because of their positions in the
        // two lists.
        PostCollectFragment myFragment = PostCollectFragment.newInstance(true);
        PostCollectFragment taFragment = PostCollectFragment.newInstance(false);
        fragmentList.add(mineFragment);
        fragmentList.add(myFragment);
        fragmentList.add(taFragment);
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(titles, fragmentList);
        // A limit equal to the page count, 3 here, keeps every tab's fragment alive while swiping
        // instead of destroying and recreating distant ones.
        vpFragment.setOffscreenPageLimit(fragmentList.size());
        vpFragment.setAdapter(adapter);
        // Runs after setAdapter so the TabLayout can build its tabs from the adapter's page
        // titles.
        tl.setupWithViewPager(vpFragment);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {

    }

}
