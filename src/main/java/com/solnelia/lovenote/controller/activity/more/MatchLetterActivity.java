/*
 * Shows a toolbar and a two-tab pager for the love-letter contest: a period list and the couple's
 * own works. bindViews builds the tab titles and the fragments as two parallel lists, hands both
 * to a TitledFragmentAdapter, and links the TabLayout to the ViewPager so the tab labels come from
 * the adapter. Nothing is loaded here; each fragment fetches its own content.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.common.TitledFragmentAdapter;
import com.solnelia.lovenote.controller.fragment.more.MatchPeriodListFragment;
import com.solnelia.lovenote.controller.fragment.more.MatchLetterOurFragment;
import com.solnelia.lovenote.dialog.helper.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 情书比拼：往期列表，我们的作品
 */
public class MatchLetterActivity extends BaseActivity<MatchLetterActivity> {

    private Toolbar tb;
    private TabLayout tl;
    private ViewPager vpFragment;

    public static void goActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), MatchLetterActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses this activity when it is already on top of the stack
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_match_letter;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        tl = findViewById(R.id.tl);
        vpFragment = findViewById(R.id.vpFragment);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.label_rlLove), true);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.match_period_list));
        titles.add(getString(R.string.match_our_works));
        // The period-list fragment gets a fixed number that differs from the one MatchWifeActivity
        // passes; apart from that number and the second tab's fragment, the two screens are built
        // the same way.
        List<Fragment> fragmentList = new ArrayList<>();
        // 顺序与 titles 一致
        fragmentList.add(MatchPeriodListFragment.newInstance(200));
        fragmentList.add(MatchLetterOurFragment.newInstance());
        TitledFragmentAdapter<Fragment> adapter = new TitledFragmentAdapter<>(getSupportFragmentManager());
        adapter.setFragments(titles, fragmentList);
        // The limit equals the page count (2), so neither tab's fragment is torn down and rebuilt
        // when the user switches tabs.
        vpFragment.setOffscreenPageLimit(fragmentList.size());
        vpFragment.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles and keeps tab taps and page swipes in
        // step.
        tl.setupWithViewPager(vpFragment);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }
}
