/*
 * Binds each Gift into a list_item_gift row with the receiver's avatar, title, date and a
 * three-column image grid, and gives the host position-based edit and finish-and-post actions.
 * Clicks on the more icon and on the grid are registered as child clicks for the host to route to
 * those methods, and the couple is read from the session once at construction.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.note.GiftEditActivity;
import com.solnelia.lovenote.controller.adapter.common.ImgSquareShowAdapter;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Gift;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    private FragmentActivity activity;
    private final Couple couple;

    public GiftAdapter(FragmentActivity activity) {
        super(R.layout.list_item_gift);
        this.activity = activity;
        this.couple = UserSession.getCouple();
    }

    @Override
    protected void convert(BaseViewHolder holder, Gift entity) {
        // Unlike the other note rows, the avatar follows the receiver id, and the date is
        // formatted without a time.
        String imgAvatar = CoupleUtils.getCoupleAvatar(couple, entity.getReceiveId());
        String giftTitle = entity.getTitle();
        String giftHappenAt = TimeUtils.formatDate(entity.getHappenAt());
        List<String> giftImages = entity.getContentImageList();
        FrescoAvatarView ivAvatar = holder.getView(R.id.ivAvatar);
        ivAvatar.displayForUserId(imgAvatar, entity.getReceiveId());
        holder.setText(R.id.tvTitle, giftTitle);
        holder.setText(R.id.tvHappenAt, giftHappenAt);
        RecyclerView rv = holder.getView(R.id.rv);
        // A null or empty list hides the grid; otherwise a new grid and adapter, both with three
        // columns, are bound each time.
        if (giftImages == null || giftImages.size() <= 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            new RecyclerViewHelper(rv)
                    .withLayoutManager(new GridLayoutManager(activity, 3))
                    .withAdapter(new ImgSquareShowAdapter(activity, 3))
                    .apply()
                    .setData(giftImages, 0L);
        }
        holder.addOnClickListener(R.id.ivMore);
        holder.addOnClickListener(R.id.rv);
    }

    public void editGift(int position) {
        Gift gift = getItem(position);
        GiftEditActivity.start(activity, gift);
    }

    /**
     * finish() only queues teardown, so getItem and the post of code 108 with this Gift still
     * happen in the same call.
     */
    public void finishAndRefreshGift(int position) {
        activity.finish();
        Gift gift = getItem(position);
        EventBus.postMessage(new EventBus.EventMessage<>(108, gift));
    }
}
