/*
 * Lists the couple's videos page by page on the shared note list screen, which asks this class for
 * the title, adapter, page request, the list within each response and its refresh event. Row taps,
 * long presses and taps on child views are each routed to one action on VideoAdapter. What a row
 * tap does depends on whether the screen was started through startForPick.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.VideoAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The couple's videos; a tap plays one, or in pick mode hands it back (event 102); the location
 * icon opens the map; a long press deletes one's own (event 4071).
 */
public class VideoListActivity extends BaseNoteListActivity<VideoListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, VideoListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, VideoListActivity.class);
    }

    public static void startForPick(Activity activity) {
        startForPick(activity, VideoListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.video);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new VideoAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        return api.noteVideoListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getVideoList();
    }

    @Override
    protected int getRefreshEvent() {
        // Overrides the base class's refresh event with this list's own number, the same one the
        // class comment gives for deletion.
        return 4071;
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        if (isPick()) {
            ((VideoAdapter) adapter).forwardToChat(position);
        } else {
            ((VideoAdapter) adapter).playVideo(position);
        }
    }

    @Override
    protected void onRowLongClick(BaseQuickAdapter adapter, int position) {
        ((VideoAdapter) adapter).confirmDelete(position);
    }

    @Override
    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the location icon has an action; taps on any other child view in the row do
        // nothing.
        if (view.getId() == R.id.ivLocation) {
            ((VideoAdapter) adapter).openMap(position);
        }
    }
}
