/*
 * Pages through the couple's sleep records, which need no entry id, and shows each reply's sleep
 * list as rows. The screen can be entered from a fragment or an activity. Its only row gesture, a
 * long press, passes the position to SleepAdapter's confirmDelete.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.SleepAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * When each of the couple slept and woke; a long press deletes one's own (event 4050).
 */
public class SleepActivity extends BaseNoteListActivity<SleepActivity> {

    public static void start(Fragment fragment) {
        start(fragment, SleepActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, SleepActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sleep);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SleepAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteSleepListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getSleepList();
    }

    /**
     * Handed to the base list as its refresh event, kept apart from the shy list's 4041 so the two
     * lists are told apart.
     */
    @Override
    protected int getRefreshEvent() {
        return 4050;
    }

    @Override
    protected void onRowLongClick(BaseQuickAdapter adapter, int position) {
        ((SleepAdapter) adapter).confirmDelete(position);
    }
}
