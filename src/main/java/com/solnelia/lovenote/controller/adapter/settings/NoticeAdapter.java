/*
 * Binds notices into list rows and acts on taps. Each row shows the formatted creation date, the
 * title, and an unread marker. openDetail chooses a screen from the notice's content type.
 * markRead updates local state first (the shared new-notice count, the read flag, the row) and
 * only then tells the server.
 */
package com.solnelia.lovenote.controller.adapter.settings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.controller.activity.common.WebActivity;
import com.solnelia.lovenote.controller.activity.settings.NoticeDetailActivity;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.CommonCount;
import com.solnelia.lovenote.model.entity.Notice;

import retrofit2.Call;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    private BaseActivity activity;

    public NoticeAdapter(BaseActivity activity) {
        super(R.layout.list_item_notice);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        String time = TimeUtils.formatDate(item.getCreateAt());
        String title = item.getTitle();
        boolean isRead = item.isRead();

        helper.setText(R.id.tvTime, time);
        helper.setText(R.id.tvTitle, title);
        // The marker shows only while the notice is unread, so markRead's notifyItemChanged is
        // what hides it.
        helper.setVisible(R.id.tvNoRead, !isRead);
    }

    public void openDetail(int position) {
        Notice notice = getItem(position);
        int contentType = notice.getContentType();
        // Type 1 opens a web page titled with the notice title and loaded from its content text.
        // Type 2 shows the content text as a big image. Any other value, including 0, opens the
        // in-app detail screen.
        switch (contentType) {
            case 1:
                WebActivity.start(activity, notice.getTitle(), notice.getContentText());
                break;
            case 2:
                BigImageActivity.start(activity, notice.getContentText(), null);
                break;
            default:
                NoticeDetailActivity.start(activity, notice);
                break;
        }
    }

    public void markRead(int position) {
        Notice notice = getItem(position);
        // Only an unread notice lowers the count, so marking the same notice twice subtracts once.
        // With a stored count of 3 and an unread item, the count becomes 2.
        if (!notice.isRead()) {
            CommonCount commonCount = UserSession.getCommonCount();
            commonCount.setNoticeNewCount(commonCount.getNoticeNewCount() - 1);
            UserSession.setCommonCount(commonCount);
        }
        notice.setRead(true);
        notifyItemChanged(position);

        // There is no wait dialog and no callback, so the row stays marked read whatever the
        // server answers.
        Call<Result> call = new ApiClient().create(API.class).setNoticeRead(notice.getId());
        ApiClient.enqueue(call, null, null);
        activity.addResultObserver(call);
    }
}
