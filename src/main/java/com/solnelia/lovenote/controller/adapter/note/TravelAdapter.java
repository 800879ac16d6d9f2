/*
 * Shows travel records as rows with the author's avatar, a title and a date. There are two row
 * actions: openDetail opens the detail screen for the record, and finishAndSelect closes the host
 * activity and posts event 107 carrying the chosen record.
 */
package com.solnelia.lovenote.controller.adapter.note;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.note.TravelDetailActivity;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Travel;
import com.solnelia.lovenote.view.FrescoAvatarView;

/**
 * Description: 旅行
 */
public class TravelAdapter extends BaseQuickAdapter<Travel, BaseViewHolder> {

    /**
     * The couple is read from UserSession once, in the constructor, and every row resolves its
     * avatar from this instance.
     */
    private final Couple couple;
    private BaseActivity activity;

    public TravelAdapter(BaseActivity activity) {
        super(R.layout.list_item_travel);
        this.activity = activity;
        this.couple = UserSession.getCouple();
    }

    @Override
    protected void convert(BaseViewHolder holder, Travel travel) {
        // The avatar is chosen from the couple by the record's userId, and the view gets the same
        // userId along with it.
        String avatar = CoupleUtils.getCoupleAvatar(couple, travel.getUserId());
        String title = travel.getTitle();
        String happenDate = TimeUtils.formatDate(travel.getHappenAt());
        FrescoAvatarView ivAvatar = holder.getView(R.id.ivAvatar);

        ivAvatar.displayForUserId(avatar, travel.getUserId());
        holder.setText(R.id.tvTitle, title);
        holder.setText(R.id.tvHappenAt, happenDate);
    }

    // 打开详情
    public void openDetail(int position) {
        Travel travel = getItem(position);
        TravelDetailActivity.goActivity(activity, travel);
    }

    // 选中并关闭
    public void finishAndSelect(int position) {
        // finish only asks the activity to close and does not stop this method, so the record is
        // still read and event 107 is still posted afterwards.
        activity.finish();
        Travel travel = getItem(position);
        EventBus.postMessage(new EventBus.EventMessage<>(107, travel));
    }
}
