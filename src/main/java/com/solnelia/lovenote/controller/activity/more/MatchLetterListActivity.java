/*
 * Shows a toolbar over a container that holds one MatchLetterListFragment for a single contest
 * period. Callers open it through either goActivity overload, one starting from a Fragment and one
 * from a FragmentActivity; both put the period id under the "mpid" extra and reuse the activity
 * when it is already on top.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.fragment.more.MatchLetterListFragment;
import com.solnelia.lovenote.dialog.helper.ViewUtils;

/**
 * 情书比拼一期的作品
 */
public class MatchLetterListActivity extends BaseActivity<MatchLetterListActivity> {

    private Toolbar tb;

    public static void goActivity(Fragment fragment, long mpid) {
        Intent intent = new Intent(fragment.getActivity(), MatchLetterListActivity.class);
        intent.putExtra("mpid", mpid);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    public static void goActivity(FragmentActivity activity, long mpid) {
        Intent intent = new Intent(activity, MatchLetterListActivity.class);
        intent.putExtra("mpid", mpid);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_match_letter_list;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.label_rlLove), true);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // After a configuration change the FragmentManager restores the fragment already held in
        // flFragment, so adding another here would stack a second list on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.flFragment) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flFragment, MatchLetterListFragment.newInstance())
                .commit();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }
}
