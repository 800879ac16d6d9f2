/*
 * Binds comments under a suggestion and lets the user delete their own comments. The constructor
 * resolves the two header colours once from the activity. convert marks official comments with the
 * administrator label and the theme colour. Deletion takes two steps: confirmDelete shows a
 * confirmation dialog, and its positive button calls deleteComment. deleteComment removes the row
 * and broadcasts an event only after the server reports success.
 */
package com.solnelia.lovenote.controller.adapter.settings;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Suggest;
import com.solnelia.lovenote.model.entity.SuggestComment;

import java.util.Locale;

import retrofit2.Call;

public class SuggestCommentAdapter extends BaseQuickAdapter<SuggestComment, BaseViewHolder> {

    private BaseActivity activity;
    private final int normalColor;
    private final int officialColor;

    public SuggestCommentAdapter(BaseActivity activity) {
        super(R.layout.list_item_suggest_comment);
        this.activity = activity;
        // Both colours are resolved here rather than per row. The official colour follows the
        // activity's current theme, so a theme change after construction is not picked up.
        normalColor = ContextCompat.getColor(activity, R.color.font_grey);
        officialColor = ContextCompat.getColor(this.activity, ThemeUtils.getThemeColorRes(this.activity));
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestComment item) {
        boolean isOfficial = item.isOfficial();
        // The name stays empty for ordinary comments. This leaves the header as the relative time
        // only, for example "5 minutes ago".
        String name = "";

        if (isOfficial) {
            name = activity.getString(R.string.administrators);
        }

        String defaultTime = PostTextUtils.timeAgo(DateUtils.getCurrentMillis() - TimeUtils.toMillis(item.getCreateAt()));
        // For an official comment, the format resource joins the label and the time. Its two
        // placeholders take the name first and then the time.
        if (!StringUtils.isEmpty(name)) {
            defaultTime = String.format(Locale.getDefault(), activity.getString(R.string.holder_space_space_holder), name, defaultTime);
        }

        helper.setText(R.id.tvContent, item.getContentText());
        helper.setText(R.id.tvTop, defaultTime);
        helper.setTextColor(R.id.tvTop, isOfficial ? officialColor : normalColor);
    }

    public void confirmDelete(int position) {
        SuggestComment suggestComment = getItem(position);
        // Comments not owned by the user are ignored, so no dialog appears for them.
        if (!suggestComment.isMine()) {
            return;
        }
        // The position is captured by the positive-button lambda. deleteComment therefore reads
        // the item at that index when the user confirms.
        MaterialDialog dialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true).canceledOnTouchOutside(true)
                .content(R.string.confirm_del_this_comment)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog1, which) -> deleteComment(position))
                .build();
        DialogUtils.initDialogStyle(dialog);
    }

    private void deleteComment(int position) {
        SuggestComment suggestComment = getItem(position);
        Call<Result> call = new ApiClient().create(API.class)
                .setSuggestCommentDel(suggestComment.getId());
        MaterialDialog waitDialog = activity.showWaitDialog(true);
        // The wait dialog is handed to enqueue while the request runs. On success the row at the
        // captured position is removed, and event 1203 is posted with a new, empty Suggest.
        ApiClient.enqueue(call, waitDialog, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                remove(position);
                EventBus.postMessage(new EventBus.EventMessage<>(1203, new Suggest()));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {

            }
        });
        activity.addResultObserver(call);
    }

}
