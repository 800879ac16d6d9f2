/*
 * Lists the couple's period records through BaseNoteListActivity, giving it the MensesAdapter, the
 * paged noteMensesListGet call and the reply's menses list. Unlike the food, gift and movie lists
 * it overrides no refresh event, add action, pick starter or tap handler, so all of those stay as
 * the base class defines them.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.MensesAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The starts and ends of periods the couple noted.
 */
public class MensesActivity extends BaseNoteListActivity<MensesActivity> {

    public static void start(Fragment fragment) {
        start(fragment, MensesActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, MensesActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.menses);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MensesAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // The page number from the base class is passed to the server unchanged.
        return api.noteMensesListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getMensesList();
    }
}
