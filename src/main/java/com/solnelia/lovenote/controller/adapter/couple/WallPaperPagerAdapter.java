/*
 * Serves a fixed list of fragments to a ViewPager: page i is fragments.get(i), and the page count
 * is the list size.
 */
package com.solnelia.lovenote.controller.adapter.couple;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The wallpaper screen's pages: recommend and customize, in the order of the list given.
 */
public class WallPaperPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public WallPaperPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is stored as given, and its order is the page order.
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
