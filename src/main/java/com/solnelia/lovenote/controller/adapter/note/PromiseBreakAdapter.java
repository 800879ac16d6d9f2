/*
 * Lists the breaks recorded against a promise, each with its time and text. confirmDeleteBreak
 * lets the user delete only breaks they created and asks for confirmation. deleteBreak then calls
 * the server; on success it removes the row here and posts the parent promise as event 4203.
 */
package com.solnelia.lovenote.controller.adapter.note;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Promise;
import com.solnelia.lovenote.model.entity.PromiseBreak;

import retrofit2.Call;

public class PromiseBreakAdapter extends BaseQuickAdapter<PromiseBreak, BaseViewHolder> {

    private BaseActivity activity;

    public PromiseBreakAdapter(BaseActivity activity) {
        super(R.layout.list_item_promise_break);
        this.activity = activity;
    }

    /**
     * Unlike the picture and shy lists, success removes the row from this adapter directly. It
     * then posts event 4203 with the parent promise rather than the break. The position is the one
     * captured when the dialog opened, so the removal assumes the list has not shifted in the
     * meantime.
     */
    private void deleteBreak(int position, Promise item) {
        final PromiseBreak note = getItem(position);
        Call<Result> call = new ApiClient().create(API.class).notePromiseBreakDel(note.getId());
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                PromiseBreakAdapter.this.remove(position);
                EventBus.postMessage(new EventBus.EventMessage<>(4203, item));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        activity.addResultObserver(call);
    }

    @Override
    protected void convert(BaseViewHolder holder, PromiseBreak item) {
        // Shows both date and time, where the promise list shows the date alone.
        final String dateStr = TimeUtils.formatDateTime(item.getHappenAt());
        final String contentStr = item.getContentText();
        holder.setText(R.id.tvHappenAt, dateStr);
        holder.setText(R.id.tvContent, contentStr);
    }

    public void confirmDeleteBreak(int position, Promise promise) {
        PromiseBreak note = getItem(position);
        // Breaks that the user did not create are refused with a toast before any dialog appears.
        if (!note.isMine()) {
            ToastUtils.show(activity.getString(R.string.can_operation_self_create_note));
            return;
        }
        DialogUtils.initDialogStyle(DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_delete_this_note)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive(((dialog, action) -> deleteBreak(position, promise)))
                .build());
    }
}
