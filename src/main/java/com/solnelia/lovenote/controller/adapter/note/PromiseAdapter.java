/*
 * Lists promises, each showing the avatar, date, break count and text. openDetail opens the detail
 * screen for one promise. finishAndNotify closes the host activity and sends the chosen promise
 * out as EventBus event 110.
 */
package com.solnelia.lovenote.controller.adapter.note;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.note.PromiseDetailActivity;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Promise;
import com.solnelia.lovenote.view.FrescoAvatarView;

public class PromiseAdapter extends BaseQuickAdapter<Promise, BaseViewHolder> {

    private FragmentActivity activity;
    /**
     * Read from UserSession once, at construction. Every row resolves its avatar against this
     * Couple instance.
     */
    private final Couple couple;

    public PromiseAdapter(FragmentActivity activity) {
        super(R.layout.list_item_promise);
        this.activity = activity;
        this.couple = UserSession.getCouple();
    }

    @Override
    protected void convert(BaseViewHolder holder, Promise item) {
        // The avatar URL comes from the couple by happenId, and the same id is passed on to
        // displayForUserId.
        final String headUrl = CoupleUtils.getCoupleAvatar(couple, item.getHappenId());
        final String dateStr = TimeUtils.formatDate(item.getHappenAt());
        // The break count is turned into text so it can be set on the TextView.
        final String breakCount = String.valueOf(item.getBreakCount());
        final String contentStr = item.getContentText();
        FrescoAvatarView frescoView = holder.getView(R.id.ivAvatar);
        frescoView.displayForUserId(headUrl, item.getHappenId());
        holder.setText(R.id.tvHappenAt, dateStr);
        holder.setText(R.id.tvBreakCount, breakCount);
        holder.setText(R.id.tvContent, contentStr);
    }

    public void openDetail(int position) {
        Promise item = getItem(position);
        PromiseDetailActivity.startWithPromise(activity, item);
    }

    /**
     * finish() only schedules the activity's close, so reading the item and posting event 110
     * afterwards still take effect.
     */
    public void finishAndNotify(int position) {
        activity.finish();
        Promise item = getItem(position);
        EventBus.postMessage(new EventBus.EventMessage<>(110, item));
    }

}
