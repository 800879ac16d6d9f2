/*
 * Shows the couple's VIP records, drawing each from the right or left row layout according to its
 * item type. Each row shows the member's avatar, creation time, duration in days and expiry date.
 */
package com.solnelia.lovenote.controller.adapter.more;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Vip;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.Locale;

public class VipAdapter extends BaseMultiItemQuickAdapter<Vip, BaseViewHolder> {

    private final Couple couple;
    private FragmentActivity activity;

    public VipAdapter(FragmentActivity activity) {
        // Starts with no data; item types 1 and 2 map to the right and left layouts, so each Vip
        // item has to report one of these as its type.
        super(null);

        addItemType(1, R.layout.list_item_vip_right);
        addItemType(2, R.layout.list_item_vip_left);

        this.activity = activity;
        // The couple is read once here, so avatars come from the session's couple as it was when
        // the adapter was built.
        this.couple = UserSession.getCouple();
    }

    @Override
    protected void convert(BaseViewHolder holder, Vip data) {
        String url = CoupleUtils.getCoupleAvatar(couple, data.getUserId());
        String createAt = TimeUtils.formatDateTime(data.getCreateAt());
        String expireDays = String.format(Locale.getDefault(), activity.getString(R.string.continue_colon_space_holder_space_day), data.getExpireDays());
        // Expiry is shown as a date only, while the creation time goes through the date-time
        // formatting of TimeUtils.
        String expireDate = DateUtils.format(TimeUtils.toMillis(data.getExpireAt()), "yyyy-MM-dd");
        String expireAt = String.format(Locale.getDefault(), activity.getString(R.string.expire_colon_space_holder), expireDate);
        // set
        ((FrescoAvatarView) holder.getView(R.id.ivAvatar)).displayForUserId(url, data.getUserId());
        holder.setText(R.id.tvTime, createAt);
        holder.setText(R.id.tvExpireDay, expireDays);
        holder.setText(R.id.tvExpireAt, expireAt);
    }

}
