/*
 * Sets up BaseNoteListActivity for gifts, with the GiftAdapter, the paged gift list call and the
 * reply's gift list. The static starters hand this class to the base's start, goActivity and
 * startForPick. Add opens an empty GiftEditActivity, and the refresh event 4180 equals the change
 * event of that editor, so the list reloads after a gift is saved or deleted there.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.GiftAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's gifts; the more button edits one; in pick mode a tap hands the gift back (event 108).
 */
public class GiftListActivity extends BaseNoteListActivity<GiftListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, GiftListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, GiftListActivity.class);
    }

    public static void startForPick(Activity activity) {
        startForPick(activity, GiftListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.gift);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GiftAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // The page number from the base class is forwarded unchanged.
        return api.noteGiftListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getGiftList();
    }

    @Override
    protected int getRefreshEvent() {
        return 4180;
    }

    @Override
    protected boolean canAdd() {
        return true;
    }

    @Override
    protected void onAdd() {
        // Passing null opens the editor in add mode.
        GiftEditActivity.start(activity, null);
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        // Only in pick mode does a row tap act, handing its position to
        // GiftAdapter.finishAndRefreshGift.
        if (isPick()) ((GiftAdapter) adapter).finishAndRefreshGift(position);
    }

    @Override
    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the more button is handled; gift rows have no address tap, unlike food and movie
        // rows.
        if (view.getId() == R.id.ivMore) {
            ((GiftAdapter) adapter).editGift(position);
        }
    }
}
