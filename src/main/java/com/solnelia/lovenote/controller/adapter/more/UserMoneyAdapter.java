/*
 * Lists money records, with each row showing an amount after the ￥ sign, a source title and the
 * creation time.
 */
package com.solnelia.lovenote.controller.adapter.more;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.entity.GiftDetailsBean;

import java.text.DecimalFormat;

public class UserMoneyAdapter extends BaseQuickAdapter<GiftDetailsBean, BaseViewHolder> {

    public UserMoneyAdapter(FragmentActivity mContext) {
        super(R.layout.item_list_user_money);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftDetailsBean data) {
        // The money string is parsed as a double and shown with thousands separators and two
        // decimals, so 1234.5 becomes ￥1,234.50.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        holder.setText(R.id.tv_red_envelope_amount, "￥" + df.format(Double.valueOf(data.getMoney())));
        holder.setText(R.id.tvName, data.getWebShowFromTypeTitle());
        // createAt is treated as seconds, and multiplying by 1000L gives milliseconds in long
        // arithmetic for the full date-time pattern.
        holder.setText(R.id.tv_issuance_time, DateUtils.format(data.getCreateAt() * 1000L, "yyyy-MM-dd HH:mm:ss"));
    }
}
