/*
 * Shows the couple's wallpaper images in a grid, where an empty string marks an add tile. Tapping
 * the add tile asks the caller through the TextInputListener with ACTION_ADD, while tapping an
 * image opens the big image screen. Deleting goes through a confirm dialog and removes the image
 * from the session's WallPaper, then sends the whole object to the server. On success it replaces
 * the session copy, updates the grid, tells the caller with ACTION_SHOW and posts an event
 * carrying the new WallPaper. Tile sizes come from the screen once, in the constructor.
 */
package com.solnelia.lovenote.controller.adapter.couple;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.dialog.callback.TextInputListener;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.WallPaper;
import com.solnelia.lovenote.view.FrescoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

 public class WallPaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Passed as the first argument of onTextInput so the caller can tell a refresh from an add
     * request.
     */
    public static final String ACTION_SHOW = "WallPaperAdapter.SHOW";
    public static final String ACTION_ADD = "WallPaperAdapter.ADD";

    private final BaseActivity activity;
    private final float aspectRatio; // 宽高比
    private final int itemWidth;
    private final int itemHeight;
    private TextInputListener callback;

    public WallPaperAdapter(BaseActivity activity, TextInputListener callback) {
        super(R.layout.list_item_wall_paper);
        this.activity = activity;
        float screenWidth = (float) ScreenUtils.getScreenWidth(activity);
        float screenHeight = (float) (ScreenUtils.getScreenHeight(activity)
                - ScreenUtils.getStatusBarHeight(this.activity)
        );
        aspectRatio = screenWidth / screenHeight;
        itemWidth = (int) (screenWidth / 3);
        itemHeight = (int) (screenHeight / 3);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        FrescoView ivWallPaper = helper.getView(R.id.ivWallPaper);
        ivWallPaper.setAspectRatio(aspectRatio);
        ivWallPaper.setWidthAndHeight(itemWidth / 2, itemHeight / 2);
        // A new listener is set on each bind so it captures this row's path and view. The position
        // is read at click time, not at bind time.
        helper.itemView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(path)) {
                callback.onTextInput(ACTION_ADD, helper.getAdapterPosition());
            } else {
                openBigImage(helper.getLayoutPosition(), ivWallPaper);
            }
        });
        if (TextUtils.isEmpty(path)) {
            // The add tile loads a bundled resource through Glide instead of FrescoView.setData.
            Glide.with(mContext)
                    .load(R.mipmap.ic_add_pictures)
                    .centerCrop()
                    .into(ivWallPaper);
        } else {
            ivWallPaper.setData(path);
        }
    }

    /**
     * The delete runs only from the positive button, so cancelling leaves the list unchanged. The
     * built dialog is handed to initDialogStyle.
     */
    public void showDeleteDialog(int position) {
        MaterialDialog.Builder builder = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .title(R.string.confirm_delete_this_image)
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> deleteWallPaper(position))
                .negativeText(R.string.cancel);
        DialogUtils.initDialogStyle(builder.build());
    }

    private void deleteWallPaper(int position) {
        WallPaper wallPaper = UserSession.getWallPaper();
        // A missing list is replaced with an empty one so the size check below has something to
        // check.
        if (wallPaper.getContentImageList() == null) {
            wallPaper.setContentImageList(new ArrayList<>());
        }
        // The image is removed from the session object before the request, so the server receives
        // the list without it. An out-of-range position removes nothing and sends the list
        // unchanged.
        final String removed = wallPaper.getContentImageList().size() > position
                ? wallPaper.getContentImageList().remove(position) : null;
        retrofit2.Call<Result> call = new ApiClient().create(API.class).coupleWallPaperUpdate(wallPaper);
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The session and the grid are updated only from the server reply. On error the
                // local removal is put back in the session object.
                WallPaper wallPaper = data.getWallPaper();
                UserSession.setWallPaper(wallPaper);
                // position indexes both the session list and the grid, so the two must keep images
                // in the same order. The size check skips the grid removal when position is out of
                // range.
                if (getData().size() > position) {
                    remove(position);
                    // After a removal that leaves eight entries with the last one an image, an add
                    // tile is appended. Example: nine images with no add tile become eight, item 7
                    // is not empty, so "" is added and the grid shows nine tiles again.
                    if (getData().size() == 8 && !TextUtils.isEmpty(getData().get(7))) {
                        addData("");
                    }
                }
                callback.onTextInput(ACTION_SHOW, 0);
                // The event carries the WallPaper returned by the server.
                EventBus.postMessage(new EventBus.EventMessage<>(3100, wallPaper));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // The image goes back at its old index in the session list only, because the grid
                // was not changed.
                if (removed != null) wallPaper.getContentImageList().add(position, removed);
            }
        });
        // The call is registered with the activity through addResultObserver.
        activity.addResultObserver(call);
    }

    private void openBigImage(int position, FrescoView loadingIv) {
        // A copy of the adapter data without the add tile, which stays in the grid. The position
        // only lines up while the add tile is last.
        List<String> paths = new ArrayList<>(getData());
        Iterator<String> each = paths.iterator();
        while (each.hasNext()) {
            if (TextUtils.isEmpty(each.next())) {
                each.remove();
            }
        }
        // paths was built as an ArrayList, so the cast holds. The tapped view is passed along as
        // loadingIv.
        BigImageActivity.start(activity, (ArrayList<String>) paths, position, loadingIv);
    }
}
