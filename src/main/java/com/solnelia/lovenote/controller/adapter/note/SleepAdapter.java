/*
 * Shows sleep and wake records as rows with a clock time, and lets the current user delete their
 * own records after a confirmation dialog. confirmDelete checks ownership and builds the dialog.
 * Its positive button calls deleteSleep, which sends a delete request by id and, on success, posts
 * event 4050 carrying the removed record. Nothing here removes the row from the adapter itself.
 * The request is also registered with the host activity through addResultObserver.
 */
package com.solnelia.lovenote.controller.adapter.note;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Sleep;

import java.util.Locale;

import retrofit2.Call;

/**
 * Description: 小睡
 */
public class SleepAdapter extends BaseQuickAdapter<Sleep, BaseViewHolder> {

    /**
     * Host activity that supplies the strings, the wait dialog shown during deletion, and the
     * observer registration for the request.
     */
    private BaseActivity activity;

    public SleepAdapter(BaseActivity activity) {
        super(R.layout.list_item_sleep);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, Sleep sleep) {
        // createAt is turned into epoch millis and then formatted as 24-hour hours and minutes, so
        // a record made at 23:05 shows "23:05".
        long timeLong = TimeUtils.toMillis(sleep.getCreateAt());
        String timeStr = DateUtils.format(timeLong, "HH:mm");
        // isSleep picks the sleep or the wake template, and the formatted time fills that
        // template's placeholder.
        int id = sleep.isSleep() ? R.string.holder_colon_sleep : R.string.holder_colon_wake;
        String content = activity.getString(id);
        content = String.format(Locale.getDefault(), content, timeStr);
        holder.setText(R.id.tvTime, content);
    }

    // 确认删除
    public void confirmDelete(int position) {
        // Records that are not the user's own get a toast and no dialog, so deleteSleep is only
        // reachable for owned records.
        Sleep sleep = getItem(position);
        if (!sleep.isMine()) {
            ToastUtils.show(activity.getString(R.string.can_operation_self_create_note));
            return;
        }
        MaterialDialog.Builder builder = DialogUtils.createMaterialDialogBuilder(activity);
        // Back or an outside touch dismisses the dialog with no effect; only the positive button
        // deletes, using the position captured when the dialog was opened.
        MaterialDialog dialog = builder
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_delete_this_note)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog1, which) -> deleteSleep(position))
                .build();
        DialogUtils.initDialogStyle(dialog);
    }

    // 删除
    private void deleteSleep(int position) {
        // Declared final so the anonymous callback can post this same record once the request
        // succeeds.
        final Sleep sleep = getItem(position);
        // Builds a Retrofit call that asks the API to delete the record by its id.
        Call<Result> call = new ApiClient().create(API.class).noteSleepDel(sleep.getId());
        // The wait dialog from showWaitDialog(true) is handed to enqueue together with the call
        // and the callback.
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            // On success the adapter data is left unchanged; listeners receive event 4050 with the
            // deleted record instead.
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // 发送通知
                EventBus.postMessage(new EventBus.EventMessage<>(4050, sleep));
            }

            // A failed request is not handled here.
            @Override
            public void onFailure(int code, String msg, Result.Data data) {

            }
        });
        // Registers the call with the activity through addResultObserver.
        activity.addResultObserver(call);
    }

}
