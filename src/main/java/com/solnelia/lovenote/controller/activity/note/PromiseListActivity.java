/*
 * Pages through the couple's promises, which need no entry id, and gives a row tap one of two
 * meanings depending on how the screen was started. startForPick opens it in pick mode, where the
 * tap returns that promise and closes the screen. start and goActivity open it for browsing, where
 * the tap opens the promise's detail.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.PromiseAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's promises; a tap opens one with its breaks, or in pick mode hands it back (event 110).
 */
public class PromiseListActivity extends BaseNoteListActivity<PromiseListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, PromiseListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, PromiseListActivity.class);
    }

    public static void startForPick(Activity activity) {
        startForPick(activity, PromiseListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.promise);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new PromiseAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.notePromiseListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getPromiseList();
    }

    /**
     * isPick is fixed by the launch path, so one adapter serves both the picker and the browser;
     * PromiseAdapter carries out both actions from the row position.
     */
    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        if (isPick()) {
            ((PromiseAdapter) adapter).finishAndNotify(position);
        } else {
            ((PromiseAdapter) adapter).openDetail(position);
        }
    }
}
