/*
 * Binds topic notifications into rows showing the couple's two avatars, a relative update time,
 * and the message text. openMessage maps a message's kind to the screen that shows its content id.
 */
package com.solnelia.lovenote.controller.adapter.topic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.topic.PostSubCommentListActivity;
import com.solnelia.lovenote.controller.activity.topic.PostDetailActivity;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.TopicMessage;
import com.solnelia.lovenote.view.FrescoAvatarView;

public class MessageAdapter extends BaseQuickAdapter<TopicMessage, BaseViewHolder> {

    private BaseActivity activity;

    public MessageAdapter(BaseActivity activity) {
        super(R.layout.list_item_topic_message);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicMessage item) {
        Couple couple = item.getCouple();
        String updateAtDesc = PostTextUtils.timeAgo(DateUtils.getCurrentMillis() - TimeUtils.toMillis(item.getUpdateAt()));
        String contentText = item.getContentText();
        // A null or empty text falls back to a generic "new message" string, so the row is never
        // blank.
        if (StringUtils.isEmpty(contentText)) {
            contentText = activity.getString(R.string.receive_new_message);
        }

        FrescoAvatarView ivAvatarLeft = helper.getView(R.id.ivAvatarLeft);
        FrescoAvatarView ivAvatarRight = helper.getView(R.id.ivAvatarRight);
        // With no couple, both avatars get an empty string rather than being left with a recycled
        // row's images.
        ivAvatarLeft.setData(couple == null ? "" : couple.getCreatorAvatar());
        ivAvatarRight.setData(couple == null ? "" : couple.getInviteeAvatar());
        helper.setText(R.id.tvTime, updateAtDesc);
        helper.setText(R.id.tvContent, contentText);
    }

    public void openMessage(int position) {
        TopicMessage topicMessage = getItem(position);
        int kind = topicMessage.getKind();
        long contentId = topicMessage.getContentId();
        // kinds not listed here open nothing
        switch (kind) {
            // These kinds treat the content id as a post id and open the post detail screen by id.
            case 10:
            case 20:
            case 21:
            case 22:
            case 23:
                PostDetailActivity.startById(activity, contentId);
                break;
            // These kinds treat the content id as the key for the sub-comment list screen.
            case 11:
            case 30:
            case 31:
            case 32:
                PostSubCommentListActivity.start(activity, contentId);
                break;
        }
    }

}
