/*
 * Shows one paged feed of activity across the note modules on the shared note list screen. This
 * class supplies the title, adapter, the request for each page and the list to read from the
 * response. It is opened only from a fragment and does not override the refresh event.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.TrendsAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * What the couple added, changed and deleted across the note modules; a tap opens the entry.
 */
public class TrendsListActivity extends BaseNoteListActivity<TrendsListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, TrendsListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.trends);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TrendsAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteTrendsListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getTrendsList();
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        ((TrendsAdapter) adapter).onItemClick(position);
    }

    /**
     * Any clickable child view in a row leads to the same onItemClick as a tap on the row itself,
     * so the two paths can't diverge.
     */
    @Override
    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
        ((TrendsAdapter) adapter).onItemClick(position);
    }
}
