/*
 * Shows the couple's whispers page by page on the shared note list screen, which asks this class
 * only for the title, adapter, page request and the list within each response. No click,
 * long-press or refresh-event hooks are overridden, so rows behave as the base class sets by
 * default, and there is no pick-mode entry point.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.WhisperAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's whispers, as chat bubbles.
 */
public class WhisperListActivity extends BaseNoteListActivity<WhisperListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, WhisperListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, WhisperListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.whisper);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new WhisperAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteWhisperListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getWhisperList();
    }
}
