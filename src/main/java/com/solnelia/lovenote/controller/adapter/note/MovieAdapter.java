/*
 * Binds each Movie record into a list_item_movie row with the writer's avatar, title, date-time,
 * optional address and text, and a three-column image grid, and exposes position-based edit, map
 * and finish-and-post actions. The more icon, the address and the grid are registered as child
 * clicks, so the host's child-click handler can pass the clicked position to editMovie,
 * showMovieOnMap or finishAndRefreshMovie. The couple snapshot is read from the session once and
 * used for every row's avatar.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.controller.activity.note.MovieEditActivity;
import com.solnelia.lovenote.controller.adapter.common.ImgSquareShowAdapter;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Movie;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.List;

public class MovieAdapter extends BaseQuickAdapter<Movie, BaseViewHolder> {

    private BaseActivity activity;
    /**
     * Fixed at construction; changes to the session afterwards do not reach this adapter.
     */
    private final Couple couple;

    public MovieAdapter(BaseActivity activity) {
        super(R.layout.list_item_movie);
        this.activity = activity;
        this.couple = UserSession.getCouple();
    }

    @Override
    protected void convert(BaseViewHolder holder, Movie entity) {
        // The avatar is resolved from the couple snapshot by the writer's user id, so each row
        // shows who recorded the movie.
        String imgAvatar = CoupleUtils.getCoupleAvatar(couple, entity.getUserId());
        String movieTitle = entity.getTitle();
        String movieAddress = entity.getAddress();
        String movieHappenAt = TimeUtils.formatDateTime(entity.getHappenAt());
        List<String> movieImages = entity.getContentImageList();
        String movieContent = entity.getContentText();
        FrescoAvatarView ivAvatar = holder.getView(R.id.ivAvatar);
        ivAvatar.displayForUserId(imgAvatar, entity.getUserId());
        holder.setText(R.id.tvTitle, movieTitle);
        holder.setText(R.id.tvHappenAt, movieHappenAt);
        // An empty address or empty content hides its view, yet the text is set regardless so a
        // recycled row never shows the previous movie's values.
        holder.setVisible(R.id.tvAddress, !StringUtils.isEmpty(movieAddress));
        holder.setText(R.id.tvAddress, movieAddress);
        holder.setVisible(R.id.tvContent, !StringUtils.isEmpty(movieContent));
        holder.setText(R.id.tvContent, movieContent);
        RecyclerView rv = holder.getView(R.id.rv);
        // The grid is rebuilt with a new layout manager and image adapter on every bind, both at
        // three columns; a null or empty list only hides it.
        if (movieImages == null || movieImages.size() <= 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            new RecyclerViewHelper(rv)
                    .withLayoutManager(new GridLayoutManager(activity, 3))
                    .withAdapter(new ImgSquareShowAdapter(activity, 3))
                    .apply()
                    .setData(movieImages, 0L);
        }
        holder.addOnClickListener(R.id.ivMore);
        holder.addOnClickListener(R.id.tvAddress);
        holder.addOnClickListener(R.id.rv);
    }

    public void editMovie(int position) {
        Movie movie = getItem(position);
        MovieEditActivity.start(activity, movie);
    }

    /**
     * Passes the stored address and coordinates straight to the map screen; longitude comes before
     * latitude in this call.
     */
    public void showMovieOnMap(int position) {
        Movie movie = getItem(position);
        String movieAddress = movie.getAddress();
        double longitude = movie.getLongitude();
        double latitude = movie.getLatitude();
        MapShowActivity.openAddress(activity, movieAddress, longitude, latitude);
    }

    /**
     * finish() only queues teardown, so the lookup and the post of code 111 with this Movie still
     * run now.
     */
    public void finishAndRefreshMovie(int position) {
        activity.finish();
        Movie movie = getItem(position);
        EventBus.postMessage(new EventBus.EventMessage<>(111, movie));
    }
}
