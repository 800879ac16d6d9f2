/*
 * Hosts two SouvenirListFragment pages in a ViewPager, anniversaries first and wishes second, with
 * a two-button radio group acting as their tabs. The pager and the group each follow the other, so
 * swiping and tapping a tab stay in step. The add button reads the current page to decide which
 * kind the new souvenir is.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.adapter.FragmentListPagerAdapter;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.controller.fragment.note.SouvenirListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The anniversary and wish tabs; add writes a new one of the shown tab's kind.
 */
public class SouvenirListActivity extends BaseActivity<SouvenirListActivity> {

    ImageView ivBack;
    ImageView ivHelp;
    RadioGroup rgSouvenir;
    RadioButton rbSouvenir;
    RadioButton rbWish;
    ViewPager vpFragment;
    FloatingActionButton fabAdd;

    public static void start(Context context) {
        Intent intent = new Intent(context, SouvenirListActivity.class);
        ActivityNavigator.startActivity(context, intent);
    }

    public static void goActivity(Activity activity) {
        start(activity);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_souvenir_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        List<Fragment> fragments = new ArrayList<>();
        // Order matters: page 0 is built with true and page 1 with false, and both the tab mapping
        // and the add button rely on this order.
        fragments.add(SouvenirListFragment.newInstance(true));
        fragments.add(SouvenirListFragment.newInstance(false));
        vpFragment.setAdapter(new FragmentListPagerAdapter(fragmentManager, fragments));
        vpFragment.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rgSouvenir.check(position == 0 ? R.id.rbSouvenir : R.id.rbWish);
            }
        });
        // Any checked id other than rbSouvenir maps to page 1, mirroring onPageSelected above.
        rgSouvenir.setOnCheckedChangeListener((group, checkedId) ->
                vpFragment.setCurrentItem(checkedId == R.id.rbSouvenir ? 0 : 1));
        // Set after the listener is attached, so this first check also moves the pager to page 0
        // and the tab and page agree from the start.
        rgSouvenir.check(R.id.rbSouvenir);
        // True when the anniversary page is showing and false for the wish page, matching the
        // flags the two fragments were built with.
        fabAdd.setOnClickListener(v -> EditAnniveraryActivity.start(activity, vpFragment.getCurrentItem() == 0));
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHelp:
                HelpActivity.start(activity, HelpActivity.SOUVENIR);
                break;
        }
    }
}
