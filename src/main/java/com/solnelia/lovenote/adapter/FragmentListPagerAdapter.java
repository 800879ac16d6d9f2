/*
 * Feeds a ViewPager from a list of fragments. Page i is fragments.get(i), and the page count is
 * the list size.
 */
package com.solnelia.lovenote.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 加载多个 Fragment 实现 ViewPager 页面
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it change what getItem and
     * getCount return.
     */
    private List<Fragment> fragments;//每个Fragment对应一个Page

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
