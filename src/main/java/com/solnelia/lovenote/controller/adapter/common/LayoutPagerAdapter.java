/*
 * Turns a list of layout resource ids into ViewPager pages, inflating one view per position and
 * using that view as its own page key. setLayoutIds copies the given ids into the internal list
 * and refreshes the pager, and null just empties it.
 */
package com.solnelia.lovenote.controller.adapter.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LayoutPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<Integer> layoutIds;


    public LayoutPagerAdapter(Activity activity) {
        this.activity = activity;
        layoutIds = new ArrayList<>();
    }

    public void setLayoutIds(List<Integer> newList) {
        layoutIds.clear();
        if (newList != null) {
            layoutIds.addAll(newList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return layoutIds == null ? 0 : layoutIds.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A position outside the list gets a fresh, empty RelativeLayout that is not added to the
        // container.
        if (layoutIds == null || position < 0 || position >= layoutIds.size()) {
            return new RelativeLayout(activity);
        }
        int layoutId = layoutIds.get(position);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a null parent, the layout parameters declared on the layout's root in XML are not
        // applied.
        View contentView = inflater.inflate(layoutId, null);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
