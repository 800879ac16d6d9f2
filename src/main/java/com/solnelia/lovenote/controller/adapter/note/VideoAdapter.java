/*
 * Binds each Video into a list row with its thumbnail, poster avatar, duration, title and date,
 * and exposes actions the hosting activity calls by list position: showing the location on a map,
 * playing the clip, forwarding it to chat and deleting it. The couple is read from the session
 * once, in the constructor, so every row resolves avatars against that one snapshot. Deletion runs
 * confirmDelete, then a confirmation dialog, then deleteNote, then the server call. On success it
 * posts event 4071 with the deleted video instead of removing the item from this adapter.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.controller.activity.common.VideoPlayActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Video;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.FrescoView;

import retrofit2.Call;

public class VideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    /**
     * Host activity that launches screens, owns the wait dialog and receives the request observer
     * for deletes.
     */
    private BaseActivity activity;
    private final Couple couple;
    /**
     * Thumbnail size is square, half the screen width, set once; for example, a 1080 px wide
     * screen gives 540 x 540.
     */
    private final int thumbWidth;
    private final int thumbHeight;

    public VideoAdapter(BaseActivity activity) {
        super(R.layout.list_item_video);
        this.activity = activity;
        this.couple = UserSession.getCouple();

        // Integer division, so an odd width loses its half pixel (1081 / 2 = 540).
        int width = ScreenUtils.getScreenWidth(activity) / 2;
        this.thumbHeight = width;
        this.thumbWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder vh, Video video) {
        String contentThumb = video.getContentThumb();
        String title = video.getTitle();
        String duration = PostTextUtils.formatDuration(video.getDuration());
        // The avatar is picked from the cached couple by matching the video's author id, so either
        // partner's picture can appear.
        String coupleAvatar = CoupleUtils.getCoupleAvatar(couple, video.getUserId());
        String time = TimeUtils.formatDateTime(video.getHappenAt());
        String address = video.getAddress();

        FrescoView ivThumb = vh.getView(R.id.ivThumb);
        // A missing thumbnail collapses the view with GONE so it takes no space; the else branch
        // must set VISIBLE again because rows are recycled.
        if (StringUtils.isEmpty(contentThumb)) {
            ivThumb.setVisibility(View.GONE);
        } else {
            ivThumb.setVisibility(View.VISIBLE);
            ivThumb.setDisplayOptions(null, true, false, false, false, false, false);
            ivThumb.setWidthAndHeight(thumbWidth, thumbHeight);
            ivThumb.setData(contentThumb);
        }

        FrescoAvatarView ivAvatar = vh.getView(R.id.ivAvatar);
        ivAvatar.displayForUserId(coupleAvatar, video.getUserId());

        // The location icon shows only when the video has an address, so openMap is reachable only
        // for such rows.
        vh.setVisible(R.id.ivLocation, !StringUtils.isEmpty(address));
        vh.setText(R.id.tvDuration, duration);
        vh.setText(R.id.tvTitle, title);
        vh.setText(R.id.tvHappenAt, time);

        // Registers the icon for BaseQuickAdapter's item-child click callback; the listener set by
        // the activity receives it and can route to openMap.
        vh.addOnClickListener(R.id.ivLocation);
    }

    /**
     * Opens the map screen with the stored address and coordinates of the item at this position.
     */
    public void openMap(int position) {
        Video video = this.getItem(position);
        String address = video.getAddress();
        double longitude = video.getLongitude();
        double latitude = video.getLatitude();

        MapShowActivity.openAddress(activity, address, longitude, latitude);
    }

    /**
     * If getItem yields null for the position, the method returns without opening the player.
     */
    public void playVideo(int position) {
        Video video = this.getItem(position);
        if (video == null) {
            return;
        }
        String title = video.getTitle();
        String url = video.getContentVideo();
        VideoPlayActivity.open(activity, title, url);
    }

    /**
     * The activity is finished first, then event 102 carries the selected video to subscribers of
     * the event bus.
     */
    public void forwardToChat(int position) {
        activity.finish();
        Video video = this.getItem(position);
        EventBus.postMessage(new EventBus.EventMessage<>(102, video));
    }

    /**
     * Only notes the current user created may be deleted; for anyone else's a toast is shown and
     * no dialog opens.
     */
    public void confirmDelete(int position) {
        if (!getItem(position).isMine()) {
            ToastUtils.show(activity.getString(R.string.can_operation_self_create_note));
            return;
        }
        // 确认删除
        MaterialDialog dialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_delete_this_note)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog1, which) -> deleteNote(position))
                .build();
        DialogUtils.initDialogStyle(dialog);
    }

    /**
     * The item is read again when the user confirms, and is captured so the success callback posts
     * that same video.
     */
    private void deleteNote(int position) {
        Video video = this.getItem(position);
        Call<Result> call = new ApiClient().create(API.class).noteVideoDel(video.getId());
        // A blocking wait dialog is shown while the request runs; failures are left entirely to
        // ApiClient's handling.
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // Removal from the list is left to subscribers of event 4071, which receive the
                // deleted video.
                EventBus.postMessage(new EventBus.EventMessage<>(4071, video));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {

            }
        });
        activity.addResultObserver(call);
    }

}
