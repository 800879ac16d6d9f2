/*
 * A ViewPager that shows one FrescoView per image string and forwards a tap on any page as a click
 * on the pager itself. setImageList replaces the backing list and notifies the adapter. Because
 * getItemPosition always returns POSITION_NONE, every existing page is destroyed and rebuilt on
 * each change, and the pager returns to the first page.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 情侣墙纸：一页一张图，点击某页即点击本控件
 */
public class WallPaperPager extends ViewPager {

    private final List<String> imageList = new ArrayList<>();

    public WallPaperPager(@NonNull Context context) {
        super(context);
        init();
    }

    public WallPaperPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrescoView view = new FrescoView(container.getContext());
                // Fade-in is on, with no placeholder, no rounded corners and no progress bar.
                // setDisplayOptions also sets center-crop scaling.
                view.setDisplayOptions(null, true, false, false, false, false, false);
                view.setData(imageList.get(position));
                // Routing each page's tap through performClick makes the pager's own
                // OnClickListener the single handler for all pages.
                view.setOnClickListener(v -> WallPaperPager.this.performClick());
                container.addView(view, new LayoutParams());
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setImageList(List<String> images) {
        imageList.clear();
        // A null list is treated as empty.
        if (images != null) imageList.addAll(images);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
    }

}
