/*
 * Lists the couple's dreams through BaseNoteListActivity, which owns paging and refresh, and
 * defines DREAM_ROW, the row text that DreamDetailActivity reuses so a dream reads the same in
 * both screens. Rows have no click handling here and there is no pick mode.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.NoteEntryAdapter;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Dream;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's dreams.
 */
public class DreamListActivity extends BaseNoteListActivity<DreamListActivity> {

    /**
     * A dream's row in its list and its detail: its text and when it happened.
     */
    public static final NoteEntryAdapter.RowText<Dream> DREAM_ROW = new NoteEntryAdapter.RowText<Dream>() {
        @Override
        public String getTitle(Dream item) {
            // The row's title is the dream's text itself, since dreams have no separate title.
            return item.getContentText();
        }

        @Override
        public String getDetail(Dream item) {
            return TimeUtils.formatDateTime(item.getHappenAt());
        }
    };

    public static void start(Fragment fragment) {
        // Opens from a fragment, with the fragment's host activity as the intent context.
        start(fragment, DreamListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, DreamListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dream);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NoteEntryAdapter<>(DREAM_ROW);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // page is the base class's 0-based index.
        return api.noteDreamListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        // The dream page sits in the reply's dream list; the base class passes it to the helper
        // unchanged.
        return data.getDreamList();
    }
}
