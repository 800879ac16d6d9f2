/*
 * Shows two fragment pages in a ViewPager, under a tab strip whose titles come from a fixed
 * two-item list. bindViews builds the fragments, hands them to the pager adapter and ties the tab
 * strip to the pager, so swipes and tab taps stay in step. Activity results are passed on to the
 * second fragment by hand.
 */
package com.solnelia.lovenote.controller.activity.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.couple.WallPaperPagerAdapter;
import com.solnelia.lovenote.controller.fragment.couple.WallPaperCustomizeFragment;
import com.solnelia.lovenote.controller.fragment.couple.WallPaperRecommendFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CoupleWallPaperActivity extends BaseActivity<CoupleWallPaperActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Filled only in bindViews, with the recommend fragment at index 0 and the customize fragment
     * at index 1; onActivityResult depends on this order.
     */
    private List<Fragment> fragments;
    /**
     * Tab titles by position. Their order must match fragments, since the tab at index i selects
     * pager page i.
     */
    private List<String> titles = Arrays.asList("推荐", "自定义");

    /**
     * Redirects to pairing when the couple state is invalid; otherwise opens this screen as
     * single-top.
     */
    public static void start(Context from) {
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.start(from);
            return;
        }
        Intent to = new Intent(from, CoupleWallPaperActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(from, to);
    }

    /**
     * Makes the same couple check as start, then launches through the fragment.
     */
    public static void startFromFragment(Fragment from) {
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.startFromFragment(from);
            return;
        }
        Intent to = new Intent(from.getActivity(), CoupleWallPaperActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(from, to);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        WallPaperRecommendFragment fragment1 = new WallPaperRecommendFragment(); // 推荐
        WallPaperCustomizeFragment fragment2 = new WallPaperCustomizeFragment(); // 自定义
        fragments.add(fragment1);
        fragments.add(fragment2);
    }

    @Override
    protected int getLayoutId(Intent from) {
        return R.layout.activity_couple_wall_paper;
    }

    /**
     * Nothing is loaded here; all setup happens in bindViews.
     */
    @Override
    protected void initData(Intent intent, Bundle state) {
    }

    @Override
    protected void bindViews(Intent intent, Bundle state) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.wall_paper), true);

        initFragments();
        WallPaperPagerAdapter adapter = new WallPaperPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs across the width of the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, not fragments.
                return null == titles ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is rounded, in the pink theme color, and as wide as its
                // title.
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(CoupleWallPaperActivity.this, R.color.theme_pink_primary));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(CoupleWallPaperActivity.this, R.color.color_545353));
                titleView.setSelectedColor(ContextCompat.getColor(CoupleWallPaperActivity.this, R.color.theme_pink_primary));
                titleView.setText(titles.get(position));
                // A tap on a title moves the pager to the page with the same index.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scrolling and page changes, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the customize fragment whatever its requestCode. This
        // relies on bindViews having filled fragments first.
        WallPaperCustomizeFragment cutFragment = (WallPaperCustomizeFragment) fragments.get(1);
        cutFragment.onActivityResult(requestCode, resultCode, data);
    }
}
