/*
 * Lists the couple's travels page by page on the shared note list screen, which calls back into
 * this class for the title, adapter, page request and the list to take from each response. The
 * same screen serves three entry points: start from a fragment, goActivity from an activity, and
 * startForPick, which turns on pick mode.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.TravelAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's travels; a tap opens one's places, or in pick mode hands it back (event 107).
 */
public class TravelListActivity extends BaseNoteListActivity<TravelListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, TravelListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, TravelListActivity.class);
    }

    public static void startForPick(Activity activity) {
        startForPick(activity, TravelListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.travel);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TravelAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteTravelListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getTravelList();
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        // Pick mode, which only startForPick sets, decides whether a tap hands the travel back or
        // opens its places.
        if (isPick()) {
            ((TravelAdapter) adapter).finishAndSelect(position);
        } else {
            ((TravelAdapter) adapter).openDetail(position);
        }
    }
}
