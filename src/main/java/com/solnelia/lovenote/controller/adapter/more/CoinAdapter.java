/*
 * Binds coin records to rows showing a label for the kind, the signed change and the creation
 * time.
 */
package com.solnelia.lovenote.controller.adapter.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.entity.Coin;

/**
 * 金币明细：来源、增减、时间
 */
public class CoinAdapter extends BaseQuickAdapter<Coin, BaseViewHolder> {

    public CoinAdapter() {
        super(R.layout.list_item_coin);
    }

    @Override
    protected void convert(BaseViewHolder holder, Coin data) {
        int change = data.getChange();
        holder.setText(R.id.tvKind, getKindRes(data.getKind()));
        // Positive changes get an explicit plus, so 5 shows as +5. Negative values already carry
        // their minus sign, and 0 shows as 0.
        holder.setText(R.id.tvChange, change > 0 ? "+" + change : String.valueOf(change));
        holder.setText(R.id.tvTime, TimeUtils.formatDateTime(data.getCreateAt()));
    }

    // 100 签到，200/210 看广告，300 许愿，400 比拼投币
    private int getKindRes(int kind) {
        switch (kind) {
            case 100:
                return R.string.coin_kind_sign;
            case 200:
            case 210:
                return R.string.coin_kind_ad;
            case 300:
                return R.string.coin_kind_wish;
            case 400:
                return R.string.coin_kind_match;
            default:
                // Any unlisted kind falls back to the generic coin label.
                return R.string.coin;
        }
    }
}
