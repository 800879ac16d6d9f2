/*
 * Supplies the launch paths and title for a wish's detail screen and leaves the rest to
 * BaseSouvenirDetailActivity. Whichever path is used, only the souvenir id is put in EXTRA_SID.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.entity.Souvenir;

/**
 * One wish (a small goal) and what is linked to it this year.
 */
public class SouvenirDetailWishActivity extends BaseSouvenirDetailActivity<SouvenirDetailWishActivity> {

    /**
     * The fragment does the launching, with its host activity as the intent's context, and only
     * the souvenir's id is sent.
     */
    public static void goActivity(Fragment fragment, Souvenir souvenir) {
        Intent intent = new Intent(fragment.getActivity(), SouvenirDetailWishActivity.class);
        intent.putExtra(EXTRA_SID, souvenir.getId());
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    public static void goActivityById(Activity activity, long sid) {
        Intent intent = new Intent(activity, SouvenirDetailWishActivity.class);
        intent.putExtra(EXTRA_SID, sid);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.label_rbWish);
    }
}
