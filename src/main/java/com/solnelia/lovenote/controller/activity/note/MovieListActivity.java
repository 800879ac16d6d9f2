/*
 * Adapts BaseNoteListActivity to movies by supplying the MovieAdapter, the paged movie list call
 * and the reply's movie list. The static starters pass this class to the base's start, goActivity
 * and startForPick, the last opening pick mode. Row taps and the more and address child views are
 * sent to MovieAdapter methods. Because the refresh event 4210 is also the change event of
 * MovieEditActivity, a movie added, edited or deleted there makes this list reload.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.note.MovieAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;

import java.util.List;

import retrofit2.Call;

/**
 * The movies the couple watched; the more button edits one, the address opens the map; in pick mode
 * a tap hands the movie back (event 111).
 */
public class MovieListActivity extends BaseNoteListActivity<MovieListActivity> {

    public static void start(Fragment fragment) {
        start(fragment, MovieListActivity.class);
    }

    public static void goActivity(Activity activity) {
        goActivity(activity, MovieListActivity.class);
    }

    public static void startForPick(Activity activity) {
        startForPick(activity, MovieListActivity.class);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.movie);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MovieAdapter(activity);
    }

    @Override
    protected Call<Result> createListCall(API api, int page) {
        // The page number from the base class is forwarded unchanged.
        return api.noteMovieListGet(page);
    }

    @Override
    protected List getList(Result.Data data) {
        return data.getMovieList();
    }

    @Override
    protected int getRefreshEvent() {
        return 4210;
    }

    @Override
    protected boolean canAdd() {
        return true;
    }

    @Override
    protected void onAdd() {
        // A null Movie starts the editor in add mode.
        MovieEditActivity.start(activity, null);
    }

    @Override
    protected void onRowClick(BaseQuickAdapter adapter, int position) {
        // Row taps act only in pick mode; otherwise only the child views respond.
        if (isPick()) ((MovieAdapter) adapter).finishAndRefreshMovie(position);
    }

    @Override
    protected void onRowChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because createAdapter always returns a MovieAdapter; any other child view
        // is ignored.
        if (view.getId() == R.id.ivMore) {
            ((MovieAdapter) adapter).editMovie(position);
        } else if (view.getId() == R.id.tvAddress) {
            ((MovieAdapter) adapter).showMovieOnMap(position);
        }
    }
}
