/*
 * Shows each comment on a post, or each reply to a comment, as its text plus a time line, and
 * opens the reply list for a tapped comment. convert builds the time line from the comment's age
 * and adds a reply count when there are replies. openComment turns a position into the comment id
 * handed to PostSubCommentListActivity. The activity given at construction supplies the strings
 * and is the launch context.
 */
package com.solnelia.lovenote.controller.adapter.topic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.topic.PostSubCommentListActivity;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.entity.PostComment;

/**
 * 帖子的评论，或一条评论的回复
 */
public class PostCommentAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {

    private BaseActivity activity;

    public PostCommentAdapter(BaseActivity activity) {
        super(R.layout.list_item_post_comment);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostComment item) {
        // Age in milliseconds is now minus the creation time converted by TimeUtils.toMillis;
        // PostTextUtils.timeAgo turns that difference into the shown text.
        String time = PostTextUtils.timeAgo(DateUtils.getCurrentMillis() - TimeUtils.toMillis(item.getCreateAt()));
        // A comment with zero replies shows only its age; otherwise the age and the formatted
        // reply count are joined through a two-placeholder string.
        if (item.getSubCommentCount() > 0) {
            String reply = activity.getString(R.string.holder_reply_count, PostTextUtils.formatCount(item.getSubCommentCount()));
            time = activity.getString(R.string.holder_space_space_holder, time, reply);
        }
        helper.setText(R.id.tvContent, item.getContentText());
        helper.setText(R.id.tvTime, time);
    }

    public void openComment(int position) {
        PostComment postComment = getItem(position);
        PostSubCommentListActivity.start(activity, postComment.getId());
    }

}
