/*
 * Binds couple state entries to rows that show a time stamp, a state label and the avatar of the
 * user who made the entry. The signed-in user and couple are read from UserSession once in the
 * constructor, so rows reflect the session as it was when the adapter was made. Entries made by
 * that user put the avatar on the right, and all others go on the left.
 */
package com.solnelia.lovenote.controller.adapter.couple;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.CoupleState;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.Locale;

public class CoupleStateAdapter extends BaseQuickAdapter<CoupleState, BaseViewHolder> {

    private Activity activity;
    private User user;
    private Couple couple;

    public CoupleStateAdapter(Activity activity) {
        super(R.layout.list_item_couple_state);
        this.activity = activity;
        this.user = UserSession.getMe();
        this.couple = UserSession.getCouple();
    }

    /**
     * Maps a state code to its display string. Codes other than the five listed fall back to the
     * couple_state_0_show text.
     */
    private String getStateDescription(int state) {
        int stateShow = R.string.couple_state_0_show;
        switch (state) {
            case 110:
                stateShow = R.string.couple_state_110_show;
                break;
            case 120:
                stateShow = R.string.couple_state_120_show;
                break;
            case 210:
                stateShow = R.string.couple_state_210_show;
                break;
            case 220:
                stateShow = R.string.couple_state_220_show;
                break;
            case 520:
                stateShow = R.string.couple_state_520_show;
                break;
        }
        return MyApp.getInstance().getString(stateShow);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoupleState obj) {
        String avatar = CoupleUtils.getCoupleAvatar(couple, obj.getUserId());
        String date = TimeUtils.formatDateTime(obj.getCreateAt());
        String state = getStateDescription(obj.getState());
        // The date and the label fill a two-slot format string, in that order.
        String content = String.format(Locale.getDefault(), activity.getString(R.string.holder_space_space_holder), date, state);
        // With no signed-in user, every entry counts as the other side's and goes on the left.
        boolean mine = user != null && obj.getUserId() == user.getId();
        FrescoAvatarView ivLeft = helper.getView(R.id.ivAvatarLeft);
        FrescoAvatarView ivRight = helper.getView(R.id.ivAvatarRight);
        if (mine) {
            // INVISIBLE keeps the hidden avatar's space in the layout, unlike GONE. Both avatars
            // are set on every bind because rows are recycled.
            ivLeft.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.displayForUserId(avatar, obj.getUserId());
        } else {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
            ivLeft.displayForUserId(avatar, obj.getUserId());
        }
        helper.setText(R.id.tvContent, content);
    }

}
