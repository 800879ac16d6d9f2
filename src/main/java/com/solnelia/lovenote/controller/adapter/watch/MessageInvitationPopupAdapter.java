/*
 * Lists recently invited users with an avatar, a name and an invite button; the caller supplies
 * the layout and the data.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.List;

/**
 * 分享弹窗里“最近邀请”的人，每人一个邀请按钮
 */
public class MessageInvitationPopupAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public MessageInvitationPopupAdapter(int layoutResId, List<User> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        FrescoAvatarView ivAvatar = helper.getView(R.id.ivAvatar);
        // The User is passed along with the avatar URL so the avatar view has the whole user, not
        // just the image address.
        ivAvatar.displayAvatar(item.getAvatar(), item);
        helper.setText(R.id.tvName, item.getName());
        // Registering the invite button as a child click sends its taps, with the row position, to
        // the item-child click listener the caller sets on this adapter.
        helper.addOnClickListener(R.id.tv_invitation);
    }
}
