/*
 * Renders VIP purchase options as cards with name, duration, price, original price and promotional
 * notes. A card whose select flag is set gets a tinted background instead of white.
 */
package com.solnelia.lovenote.controller.adapter.more;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.entity.VipGoods;

public class VipBuyAdapter extends BaseQuickAdapter<VipGoods, BaseViewHolder> {

    public VipBuyAdapter() {
        // Takes no context, and every row is bound only from its VipGoods fields.
        super(R.layout.item_vip_buy);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipGoods data) {
        // Concatenating with an empty string turns each value into a String, so the text overload
        // of setText is used whatever the getter returns.
        holder.setText(R.id.tvGoodsName, "" + data.getTitle());
        holder.setText(R.id.tvGoodsTime, "" + data.getDaysMsg());
        holder.setText(R.id.tvGoodsMoney, "" + data.getAmount());


        //均价信息 averagePriceMsg
        holder.setVisible(R.id.tvGoodsRatio, !TextUtils.isEmpty(data.getAveragePriceMsg()));
        // TextUtils.isEmpty covers both null and empty, so the average-price label is hidden for
        // either; its text is still set afterwards.
        holder.setText(R.id.tvGoodsRatio, data.getAveragePriceMsg());
        //补签卡信息 retroactiveCardMsg
        holder.setText(R.id.tv_gift_instructions, data.getRetroactiveCardMsg());
        //左上角信息 topLeftMsg
        holder.setText(R.id.tv_special_offer, data.getTopLeftMsg());
        //续费信息 subscriptionsMsg
        holder.setText(R.id.tv_subscriptions_msg, data.getSubscriptionsMsg());
        //开通原价 oldAmount
        holder.setText(R.id.tv_original_price, "" + data.getOldAmount());


        ((CardView) holder.getView(R.id.cvBg)).setCardBackgroundColor(Color.parseColor(data.isSelect() ? "#FDF3E1" : "#FFFFFF"));
    }
}
