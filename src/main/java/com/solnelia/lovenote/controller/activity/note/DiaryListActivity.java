/*
 * Lists the couple's diaries through BaseNoteListActivity and defines DIARY_ROW, the row text that
 * DiaryDetailActivity reuses. Rows are not clickable normally; opened through startForPick, a tap
 * closes the list and posts the tapped diary as event 105 for the screen that asked for it.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.NoteEntryAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Diary;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's diaries; in pick mode a tap hands the diary back (event 105).
 */
public class DiaryListActivity extends BaseNoteListActivity<DiaryListActivity> {

    /**
     * A diary's row wherever diaries are listed: its text and when it happened.
     */
    public static final NoteEntryAdapter.RowText<Diary> DIARY_ROW = new NoteEntryAdapter.RowText<Diary>() {
        @Override
        public String getTitle(Diary item) {
            // The row's title is the diary's text itself, since diaries have no separate title.
            return item.getContentText();
        }

        @Override
        public String getDetail(Diary item) {
            return TimeUtils.formatDateTime(item.getHappenAt());
        }
    };

    public static void start(Fragment fragment) {
        start(fragment, DiaryListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, DiaryListActivity.class);
    }

    /**
     * Sets the pick extra that onRowClick checks.
     */
    public static void startForPick(Activity activity) {
        startForPick(activity, DiaryListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.diary);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NoteEntryAdapter<>(DIARY_ROW);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteDiaryListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getDiaryList();
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        // Outside pick mode a tap does nothing.
        if (!isPick()) return;
        // finish only schedules the close, so the post below still runs.
        finish();
        // The adapter returns a raw item, hence the cast to Diary before posting it.
        EventBus.postMessage(new EventBus.EventMessage<>(105, (Diary) adapter.getItem(position)));
    }
}
