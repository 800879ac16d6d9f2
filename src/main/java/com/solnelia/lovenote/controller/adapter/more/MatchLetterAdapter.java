/*
 * Keeps MatchWifeAdapter's behaviour and its selectedTint and normalTint but binds a letter row.
 * The row shows the author's avatar and name within the couple, the title and text, the coin and
 * like counts, and click targets for coin, like and the more menu.
 */
package com.solnelia.lovenote.controller.adapter.more;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.MatchWork;
import com.solnelia.lovenote.view.FrescoAvatarView;

/**
 * 情书作品：标题和正文；点赞、投币、举报、删除与夫妻相作品相同
 */
public class MatchLetterAdapter extends MatchWifeAdapter {

    public MatchLetterAdapter(BaseActivity activity) {
        super(activity, R.layout.list_item_match_letter);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchWork data) {
        Couple couple = data.getCouple();
        String avatar = CoupleUtils.getCoupleAvatar(couple, data.getUserId());
        String name = CoupleUtils.getMemberName(couple, data.getUserId(), true);
        // Screened or deleted works blank the title and replace the text with a notice. Screened
        // is checked first, so a work that is both shows the screened notice.
        if (data.isScreen() || data.isDelete()) {
            holder.setText(R.id.tvTitle, "");
            holder.setText(R.id.tvContent, data.isScreen() ? R.string.work_already_be_screen : R.string.work_already_be_delete);
        } else {
            holder.setText(R.id.tvTitle, data.getTitle());
            holder.setText(R.id.tvContent, data.getContentText());
        }
        ((FrescoAvatarView) holder.getView(R.id.ivAvatar)).setData(avatar);
        holder.setText(R.id.tvName, name);
        holder.setText(R.id.tvCoinCount, PostTextUtils.formatCount(data.getCoinCount()));
        holder.setText(R.id.tvPointCount, PostTextUtils.formatCount(data.getPointCount()));
        ((ImageView) holder.getView(R.id.ivCoin)).setImageTintList(data.isCoin() ? selectedTint : normalTint);
        ((ImageView) holder.getView(R.id.ivPoint)).setImageTintList(data.isPoint() ? selectedTint : normalTint);
        // These register child clicks, which reach the hosting screen through the adapter's
        // item-child-click listener.
        holder.addOnClickListener(R.id.llCoin);
        holder.addOnClickListener(R.id.llPoint);
        holder.addOnClickListener(R.id.ivMore);
    }
}
