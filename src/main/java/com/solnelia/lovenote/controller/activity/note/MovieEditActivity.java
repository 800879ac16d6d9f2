/*
 * Supplies the movie hooks of BaseNoteEditActivity: title, entry, form filling, save and delete
 * calls, and the change event. The Movie is read from the EXTRA_ENTRY extra in each hook rather
 * than kept in a field, and a null extra means adding a new movie. getSavedEntry takes the stored
 * Movie from the reply, and the change number 4210 is the refresh event of MovieListActivity, so
 * that list reloads after a save or delete here.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.content.Intent;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.BaseCP;
import com.solnelia.lovenote.model.entity.Movie;

import retrofit2.Call;

/**
 * Adds a movie note, or edits or deletes the one its list hands over (event 4210).
 */
public class MovieEditActivity extends BaseNoteEditActivity<MovieEditActivity> {

    /**
     * A null movie opens the editor in add mode, as MovieListActivity.onAdd does.
     */
    public static void start(BaseActivity activity, Movie movie) {
        Intent intent = new Intent(activity, MovieEditActivity.class);
        intent.putExtra(EXTRA_ENTRY, movie);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.movie);
    }

    @Override
    protected BaseCP getEntry() {
        return getIntent().getParcelableExtra(EXTRA_ENTRY);
    }

    @Override
    protected void showEntry() {
        Movie movie = getIntent().getParcelableExtra(EXTRA_ENTRY);
        etTitle.setText(movie.getTitle());
        etContent.setText(movie.getContentText());
    }

    @Override
    protected BaseCP getSavedEntry(Result.Data data) {
        return data.getMovie();
    }

    @Override
    protected Call<Result> createSaveCall(API api, String title, String content) {
        Movie movie = getIntent().getParcelableExtra(EXTRA_ENTRY);
        // With no extra a new Movie is made and stamped with the current time, converted from
        // milliseconds to seconds.
        if (movie == null) {
            movie = new Movie();
            movie.setHappenAt(TimeUtils.toSeconds(DateUtils.getCurrentMillis()));
        }
        movie.setTitle(title);
        movie.setContentText(content);
        // An id of 0 marks a movie the server has not stored, so it is added; any other id updates
        // it.
        return movie.getId() == 0 ? api.noteMovieAdd(movie) : api.noteMovieUpdate(movie);
    }

    @Override
    protected Call<Result> createDeleteCall(API api) {
        Movie movie = getIntent().getParcelableExtra(EXTRA_ENTRY);
        // Delete sends just the id of the handed-over Movie.
        return api.noteMovieDel(movie.getId());
    }

    @Override
    protected int getChangeEvent() {
        // The same number MovieListActivity uses as its refresh event.
        return 4210;
    }
}
