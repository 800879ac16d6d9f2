/*
 * Holds fragments and their tab titles in two parallel lists behind a FragmentStatePagerAdapter,
 * where index i in both lists is meant to be one page. Every mutator edits the lists and then
 * calls notifyDataSetChanged. A null title is skipped instead of stored, so the lists can differ
 * in length, and getCount and getPageTitle allow for that.
 */
package com.solnelia.lovenote.controller.adapter.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<T> fragments;

    public TitledFragmentAdapter(FragmentManager fm) {
        super(fm);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The framework calls this when it needs the fragment for a page, and a position beyond
        // the list throws.
        return fragments.get(position);
    }

    public void insertFragment(int position, String title, T fragment) {
        if (title != null) {
            // Skipping a null title shifts every later title one place relative to its fragment.
            titles.add(position, title);
        }
        fragments.add(position, fragment);
        notifyDataSetChanged();
    }

    public void addFragment(String title, T fragment) {
        if (title != null) {
            titles.add(title);
        }
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void addFragments(List<String> newTitles, List<T> newFragments) {
        if (newTitles != null) {
            titles.addAll(newTitles);
        }
        // newTitles may be null, but newFragments is added as it is.
        fragments.addAll(newFragments);
        notifyDataSetChanged();
    }

    public void clear() {
        titles.clear();
        fragments.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it bypass notifyDataSetChanged.
     */
    public List<T> getFragments() {
        return fragments;
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        // Titles decide the count whenever any exist. For example, three fragments with two titles
        // give a count of two, while with no titles the count is three.
        return (titles == null || titles.size() <= 0) ? fragments.size() : titles.size();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions without a title show an empty tab label.
        return (titles == null || titles.size() <= position) ? "" : titles.get(position);
    }

    public void setFragments(List<String> newTitles, List<T> newFragments) {
        titles.clear();
        if (newTitles != null) {
            titles.addAll(newTitles);
        }
        fragments.clear();
        fragments.addAll(newFragments);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        // Each list is bounds-checked on its own, so a position past the end of one list still
        // removes from the other.
        if (titles.size() > position) {
            titles.remove(position);
        }
        if (fragments.size() > position) {
            fragments.remove(position);
        }
        notifyDataSetChanged();
    }

}
