/*
 * Binds posts into list rows. Deleted or screened posts collapse to a single cover message. Other
 * posts show the title, the content, up to three images in a nested grid, the couple avatars, a
 * relative update time, and the like, collect and comment counts. openPost opens the detail screen
 * only for visible posts. Uncollecting takes two steps: confirmUncollect asks for confirmation,
 * then toggleCollect sends the toggle request and drops the row once the server reports success.
 * Row views are recycled, so each branch of convert sets the visibility of every section it
 * touches.
 */
package com.solnelia.lovenote.controller.adapter.topic;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.topic.PostDetailActivity;
import com.solnelia.lovenote.controller.adapter.common.ImgSquareShowAdapter;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Post;
import com.solnelia.lovenote.model.entity.PostCollect;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.List;

import retrofit2.Call;

public class PostAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {

    private BaseActivity activity;
    /**
     * A title is drawn grey once the post is read and black while it is unread. Both colours are
     * resolved once here.
     */
    private final int readColor;
    private final int unreadColor;

    public PostAdapter(BaseActivity activity, boolean showDecoration) {
        super(R.layout.list_item_post);
        this.activity = activity;
        readColor = ContextCompat.getColor(this.activity, R.color.font_grey);
        unreadColor = ContextCompat.getColor(this.activity, R.color.font_black);
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        // Deletion is checked before screening, so a post that is both deleted and screened shows
        // the deleted message. Each early return hides the ad and info sections and shows the
        // cover, so a recycled row does not keep a previous post's content.
        if (item.isDelete()) {
            helper.setVisible(R.id.rlAd,false);
            helper.setVisible(R.id.tvCover, true);
            helper.setVisible(R.id.llInfo, false);
            helper.setText(R.id.tvCover, R.string.post_already_be_delete);
            return;
        }
        if (item.isScreen()) {
            helper.setVisible(R.id.rlAd,false);
            helper.setVisible(R.id.tvCover, true);
            helper.setVisible(R.id.llInfo, false);
            helper.setText(R.id.tvCover, R.string.post_already_be_screen);
            return;
        }

        // A visible post must undo whatever a deleted or screened post left on this recycled row.
        // That means hiding the cover and showing the info block again.
        helper.setVisible(R.id.rlAd, false);
        helper.setVisible(R.id.tvCover, false);
        helper.setVisible(R.id.llInfo, true);
        Couple couple = item.getCouple();

        String title = item.getTitle();
        boolean read = item.isRead();
        String contentText = item.getContentText();
        List<String> contentImageList = item.getContentImageList();
        // The relative time is computed from the gap between now and the update time. That gap is
        // formatted at bind time and is not refreshed while the row stays on screen.
        String updateAtDesc = PostTextUtils.timeAgo(DateUtils.getCurrentMillis() - TimeUtils.toMillis(item.getUpdateAt()));
        String likeCount = PostTextUtils.formatCount(item.getPointCount());
        String collectCount = PostTextUtils.formatCount(item.getCollectCount());
        String commentCount = PostTextUtils.formatCount(item.getCommentCount());

        // An empty title or empty content hides its view instead of leaving a blank line.
        helper.setVisible(R.id.tvTitle, !StringUtils.isEmpty(title));
        if (item.isOfficial()) {
            // The official badge is set to VISIBLE or GONE on every bind so that recycled rows do
            // not keep a stale badge.
            helper.getView(R.id.im_office).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.im_office).setVisibility(View.GONE);
        }
        helper.setText(R.id.tvTitle, title);
        helper.setTextColor(R.id.tvTitle, read ? readColor : unreadColor);
        helper.setVisible(R.id.tvContent, !StringUtils.isEmpty(contentText));
        helper.setText(R.id.tvContent, contentText);
        RecyclerView rvImage = helper.getView(R.id.rvImage);
        // A new three-column grid adapter is built on every bind and capped at three images. A
        // post with seven images therefore shows three. A null or empty list hides the grid
        // entirely.
        if (contentImageList != null && contentImageList.size() > 0) {
            rvImage.setVisibility(View.VISIBLE);
            ImgSquareShowAdapter adapter = new ImgSquareShowAdapter(activity, 3);
            new RecyclerViewHelper(rvImage)
                    .withLayoutManager(new GridLayoutManager(activity, 3))
                    .withAdapter(adapter)
                    .apply()
                    .setData(contentImageList, 0L);
            adapter.setLimit(3);
        } else {
            rvImage.setVisibility(View.GONE);
        }
        // Without a couple the avatar block is hidden. With one, the creator avatar goes on the
        // left and the invitee avatar on the right.
        if (couple == null) {
            helper.setVisible(R.id.rlCouple, false);
        } else {
            helper.setVisible(R.id.rlCouple, true);
            FrescoAvatarView ivAvatarLeft = helper.getView(R.id.ivAvatarLeft);
            FrescoAvatarView ivAvatarRight = helper.getView(R.id.ivAvatarRight);

            ivAvatarLeft.setData(couple.getCreatorAvatar());
            ivAvatarRight.setData(couple.getInviteeAvatar());
        }
        helper.setText(R.id.tvUpdateAt, updateAtDesc);
        helper.setText(R.id.tvPoint, likeCount);
        helper.setText(R.id.tvCollect, collectCount);
        helper.setText(R.id.tvComment, commentCount);
    }

    public void openPost(int position) {
        Post post = getItem(position);
        // Null, screened and deleted posts are ignored, which matches the cover-only rows drawn
        // for them in convert.
        if (post == null || post.isScreen() || post.isDelete()) {
            return;
        }
        PostDetailActivity.start(activity, post);
    }

    public void confirmUncollect(int position) {
        // The positive button passes the captured position to toggleCollect. The row is not
        // removed until the server confirms.
        MaterialDialog dialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true).canceledOnTouchOutside(true)
                .content(R.string.confirm_del_this_collect)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog1, which) -> toggleCollect(position))
                .build();
        DialogUtils.initDialogStyle(dialog);
    }

    private void toggleCollect(int position) {
        Post post = getItem(position);
        // The request body carries only the post id. The server-side toggle decides the new
        // collect state.
        PostCollect postCollect = new PostCollect();
        postCollect.setPostId(post.getId());
        Call<Result> call = new ApiClient().create(API.class)
                .topicPostCollectToggle(postCollect);
        // There is no wait dialog here. On success the row at the captured position is removed
        // from this list, and on failure the list is left unchanged.
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                remove(position);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {

            }
        });
        activity.addResultObserver(call);
    }

    @Override
    public void setNewData(@Nullable List<Post> data) {
        super.setNewData(data);

    }

    public void refresh() {

    }
}
