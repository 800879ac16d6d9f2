/*
 * Lists the couple's words page by page on the shared note list screen, supplying the title,
 * adapter, page request, the list within each response and its own refresh event. Long presses go
 * to the adapter's delete confirmation and taps on the invite block go to joining. Plain row taps
 * keep the base class's default.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.WordAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's words and watch-together invites; a long press deletes one's own (event 4120), a
 * tap on the partner's invite joins its room.
 */
public class WordListActivity extends BaseNoteListActivity<WordListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, WordListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, WordListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.word);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new WordAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteWordListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getWordList();
    }

    @Override
    protected int getRefreshEvent() {
        // Overrides the base refresh event with this list's own number, the same one the class
        // comment gives for deletion.
        return 4120;
    }

    @Override
    protected void onRowLongClick(BaseQuickAdapter adapter, int position) {
        ((WordAdapter) adapter).confirmDelete(position);
    }

    @Override
    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the invite block reacts; other child views in the row are ignored.
        if (view.getId() == R.id.rlInvite) {
            ((WordAdapter) adapter).acceptInvite(position);
        }
    }
}
