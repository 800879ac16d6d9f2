/*
 * Shows a single dream by running BaseNoteListActivity as a one-row list: the request fetches by
 * the id extra instead of a page, and the reply's dream is wrapped in a one-item list drawn with
 * DreamListActivity's row format.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.NoteEntryAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Dream;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * One dream.
 */
public class DreamDetailActivity extends BaseNoteListActivity<DreamDetailActivity> {

    public static void goActivityById(Activity activity, long id) {
        // The id travels as the id extra, which createListCall reads through getEntryId.
        goActivityById(activity, DreamDetailActivity.class, id);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dream);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NoteEntryAdapter<>(DreamListActivity.DREAM_ROW);
    }

    @Override
    protected long getTotalCount() {
        // Caps the list at one row, so load-more ends after the dream is shown.
        return 1;
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // The page argument is ignored; every refresh fetches the same id.
        return api.noteDreamGet(getEntryId());
    }

    @Override
    protected List getList(Result.Data data) {
        // Wraps the reply's dream so the list helper can show it as one row.
        return Collections.singletonList(data.getDream());
    }
}
