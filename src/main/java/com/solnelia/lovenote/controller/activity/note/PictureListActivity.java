/*
 * Lists one album's pictures page by page, filling the hooks of BaseNoteListActivity. The album id
 * arrives as the entry id and is sent with every page request, and each reply's picture list
 * becomes the rows. Row gestures are passed on to PictureAdapter by row position, and that adapter
 * does the map and delete work itself.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.PictureAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The pictures of one album; a tap on the address opens the map, a long press deletes one
 * (event 4092).
 */
public class PictureListActivity extends BaseNoteListActivity<PictureListActivity> {

    /**
     * The id given here is the album id that getEntryId later returns for each page request.
     */
    public static void goActivityById(Activity activity, long id) {
        goActivityById(activity, PictureListActivity.class, id);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.album);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new PictureAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.notePictureListGet(getEntryId(), page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getPictureList();
    }

    @Override
    protected int getRefreshEvent() {
        return 4092;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns running vertically, so each column stacks pictures at their own heights.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onRowLongClick(BaseQuickAdapter adapter, int position) {
        ((PictureAdapter) adapter).confirmDelete(position);
    }

    @Override
    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the address view of a row reacts to a child click; taps on other child views do
        // nothing here.
        if (view.getId() == R.id.tvAddress) {
            ((PictureAdapter) adapter).showMap(position);
        }
    }
}
