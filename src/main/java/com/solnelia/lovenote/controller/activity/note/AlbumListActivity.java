/*
 * Fills the shared note-list base with the couple's pictures in a three-column grid and loads them
 * page by page. When started in select mode the base's add action is enabled. The adapter lets the
 * user tick up to the given count of pictures. The add action then collects the ticked pictures'
 * content images, posts them, and closes the screen.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.YSAlbumSelectAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Picture;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The couple's pictures in a grid. Started to select, up to the given count can be ticked and
 * handed back as their images (event 4213).
 */
public class AlbumListActivity extends BaseNoteListActivity<AlbumListActivity> {

    /**
     * Intent keys read back by createAdapter and canAdd.
     */
    private static final String EXTRA_SELECT = "select";
    private static final String EXTRA_MAX = "max";

    public static void start(Fragment fragment) {
        start(fragment, AlbumListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, AlbumListActivity.class);
    }

    /**
     * The only entry point that sets select mode and the maximum count; the other two starters
     * leave both extras unset.
     */
    public static void start(Activity activity, boolean select, int max) {
        Intent intent = new Intent(activity, AlbumListActivity.class);
        intent.putExtra(EXTRA_SELECT, select);
        intent.putExtra(EXTRA_MAX, max);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.album);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // When the extra is absent the maximum is 0.
        return new YSAlbumSelectAdapter(activity, getIntent().getIntExtra(EXTRA_MAX, 0));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns per row.
        return new GridLayoutManager(activity, 3);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // The first argument is always 0 here; only the page number changes.
        return api.notePictureListGet(0, page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getPictureList();
    }

    @Override
    protected boolean canAdd() {
        // False when the extra is absent, so the add action exists only in select mode.
        return getIntent().getBooleanExtra(EXTRA_SELECT, false);
    }

    @Override
    protected void onAdd() {
        // Scans only the pictures loaded into the adapter so far and keeps their list order.
        List<Picture> pictures = listManager.getAdapter().getData();
        List<String> images = new ArrayList<>();
        for (Picture picture : pictures) {
            if (picture.isSelect()) images.add(picture.getContentImage());
        }
        // Posts the list even when nothing is ticked, in which case it is empty.
        EventBus.postMessage(new EventBus.EventMessage<>(4213, images));
        finish();
    }
}
