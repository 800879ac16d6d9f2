/*
 * Supplies the launch path and title for an anniversary's detail screen. Everything else is left
 * to BaseSouvenirDetailActivity, which receives only the souvenir id in EXTRA_SID.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;

/**
 * One anniversary and what is linked to it this year.
 */
public class SouvenirDetailDoneActivity extends BaseSouvenirDetailActivity<SouvenirDetailDoneActivity> {

    /**
     * Only the id travels in the intent, not the souvenir itself.
     */
    public static void goActivityById(Activity activity, long sid) {
        Intent intent = new Intent(activity, SouvenirDetailDoneActivity.class);
        intent.putExtra(EXTRA_SID, sid);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.souvenir);
    }
}
