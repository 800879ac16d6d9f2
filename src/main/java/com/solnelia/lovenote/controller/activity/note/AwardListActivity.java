/*
 * Lists rewards and penalties page by page through BaseNoteListActivity, which calls the hooks
 * here for the title, the adapter, the request and the reply field. Only the row text sets it
 * apart from the other note lists: each row pairs the award's text with its time and score change.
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
import com.solnelia.lovenote.model.entity.Award;

import java.util.List;

import retrofit2.Call;

/**
 * The rewards and penalties the couple gave each other.
 */
public class AwardListActivity extends BaseNoteListActivity<AwardListActivity> {

    public static void start(Fragment fragment) {
        // Opens from a fragment; the base class uses the fragment's host activity as the intent
        // context.
        start(fragment, AwardListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, AwardListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.award);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NoteEntryAdapter<>(new NoteEntryAdapter.RowText<Award>() {
            @Override
            public String getTitle(Award item) {
                return item.getContentText();
            }

            @Override
            public String getDetail(Award item) {
                // The detail is the formatted happen-at time, two spaces, then the score change as
                // string concatenation renders it, so a change of 5 reads as the time followed by
                // "  5".
                return TimeUtils.formatDateTime(item.getHappenAt()) + "  " + item.getScoreChange();
            }
        });
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // page comes from the base class, 0 for the first page and rising by one per load-more.
        return api.noteAwardListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        // The award page sits in the reply's award list; the base class hands it to the list
        // helper unchanged.
        return data.getAwardList();
    }
}
