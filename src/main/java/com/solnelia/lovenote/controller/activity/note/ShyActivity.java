/*
 * Pages through the couple's shy records, which need no entry id, and shows each reply's shy list
 * as rows. It can be opened from a fragment or an activity. A long press hands the row position to
 * ShyAdapter's confirmDeleteShy.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.ShyAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's shy moments; a long press deletes one's own (event 4041).
 */
public class ShyActivity extends BaseNoteListActivity<ShyActivity> {

    public static void start(Fragment fragment) {
        start(fragment, ShyActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, ShyActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.shy);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ShyAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteShyListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getShyList();
    }

    /**
     * Handed to the base list as its refresh event. It differs from the sleep list's 4050 and the
     * picture list's 4092, so each list has its own number.
     */
    @Override
    protected int getRefreshEvent() {
        return 4041;
    }

    @Override
    protected void onRowLongClick(BaseQuickAdapter adapter, int position) {
        ((ShyAdapter) adapter).confirmDeleteShy(position);
    }
}
