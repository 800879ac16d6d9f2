/*
 * Lists the couple's audio entries by filling the hooks BaseNoteListActivity asks for: the toolbar
 * title, a row adapter, the paged request and the list inside the reply. The base class runs
 * refresh, load-more and paging; this class only says what to fetch and how each row reads.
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
import com.solnelia.lovenote.model.entity.Audio;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's audio notes.
 */
public class AudioListActivity extends BaseNoteListActivity<AudioListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, AudioListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, AudioListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.audio);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Each row shows the audio's title, with its happen-at time formatted by TimeUtils as the
        // detail line.
        return new NoteEntryAdapter<>(new NoteEntryAdapter.RowText<Audio>() {
            @Override
            public String getTitle(Audio item) {
                return item.getTitle();
            }

            @Override
            public String getDetail(Audio item) {
                return TimeUtils.formatDateTime(item.getHappenAt());
            }
        });
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // page is the base class's 0-based index: 0 on refresh, one higher for each load-more.
        return api.noteAudioListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getAudioList();
    }
}
