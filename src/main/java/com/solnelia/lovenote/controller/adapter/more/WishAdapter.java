/*
 * Binds wishes to rows showing the content, the two names joined with an ampersand, and the
 * creation time.
 */
package com.solnelia.lovenote.controller.adapter.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.entity.Wish;

/**
 * 愿望：内容，许愿的两人，时间
 */
public class WishAdapter extends BaseQuickAdapter<Wish, BaseViewHolder> {

    public WishAdapter() {
        super(R.layout.list_item_wish);
    }

    @Override
    protected void convert(BaseViewHolder holder, Wish data) {
        holder.setText(R.id.tvContent, data.getContent());
        // The creator's name comes first, then the invitee's, as in A & B.
        holder.setText(R.id.tvName, data.getTmpCreateName() + " & " + data.getTmpInviteName());
        holder.setText(R.id.tvTime, TimeUtils.formatDateTime(data.getCreateAt()));
    }
}
