/*
 * Lists shy entries, each showing the author's avatar and the time of day. Deletion is limited to
 * the user's own entries: confirmDeleteShy checks ownership and asks for confirmation. deleteShy
 * then calls the server and, on success, posts event 4041 with the entry, leaving list updates to
 * that event's handlers.
 */
package com.solnelia.lovenote.controller.adapter.note;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Shy;
import com.solnelia.lovenote.view.FrescoAvatarView;

import retrofit2.Call;

public class ShyAdapter extends BaseQuickAdapter<Shy, BaseViewHolder> {

    private BaseActivity activity;
    /**
     * Taken from UserSession when the adapter is built and used for every row's avatar lookup.
     */
    private final Couple couple;

    public ShyAdapter(BaseActivity activity) {
        super(R.layout.list_item_shy);
        this.activity = activity;
        this.couple = UserSession.getCouple();
    }

    /**
     * Shows a wait dialog during the request. Failure changes nothing, and success does not remove
     * the row here.
     */
    private void deleteShy(int position) {
        final Shy shy = getItem(position);
        Call<Result> call = new ApiClient().create(API.class).noteShyDel(shy.getId());
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                EventBus.postMessage(new EventBus.EventMessage<>(4041, shy));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        activity.addResultObserver(call);
    }

    @Override
    protected void convert(BaseViewHolder holder, Shy item) {
        // The avatar belongs to the entry's author, looked up in the couple by userId.
        final String headUrl = CoupleUtils.getCoupleAvatar(couple, item.getUserId());
        // The HH:mm pattern shows only hours and minutes, in 24-hour form.
        final String timeStr = DateUtils.format(TimeUtils.toMillis(item.getHappenAt()), "HH:mm");
        FrescoAvatarView frescoView = holder.getView(R.id.ivAvatar);
        frescoView.displayForUserId(headUrl, item.getUserId());
        holder.setText(R.id.tvTime, timeStr);
    }

    public void confirmDeleteShy(int position) {
        Shy shy = getItem(position);
        // Entries that the user did not create are rejected with a toast and never reach the
        // dialog.
        if (!shy.isMine()) {
            ToastUtils.show(activity.getString(R.string.can_operation_self_create_note));
            return;
        }
        DialogUtils.initDialogStyle(DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_delete_this_note)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive(((dialog, action) -> deleteShy(position)))
                .build());
    }

}
