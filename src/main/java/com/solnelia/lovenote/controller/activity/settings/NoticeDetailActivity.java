/*
 * Displays one notice in full. start packs the notice into the intent under the "notice" key and
 * bindViews sets up the toolbar. initData then reads the notice back under that same key and fills
 * in the title, the formatted creation time and the body text.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.entity.Notice;

/**
 * 文字通知的详情：标题、时间、正文
 */
public class NoticeDetailActivity extends BaseActivity<NoticeDetailActivity> {

    public static void start(BaseActivity activity, Notice notice) {
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra("notice", notice);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        Toolbar tb = findViewById(R.id.tb);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.notice), true);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        Notice notice = intent.getParcelableExtra("notice");
        // With no notice in the intent, the three text views keep whatever the layout gives them;
        // the toolbar is still set up.
        if (notice == null) return;
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvTime = findViewById(R.id.tvTime);
        TextView tvContent = findViewById(R.id.tvContent);
        tvTitle.setText(notice.getTitle());
        // The stored creation value goes through TimeUtils.formatDateTime, so its display format
        // is decided there.
        tvTime.setText(TimeUtils.formatDateTime(notice.getCreateAt()));
        tvContent.setText(notice.getContentText());
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

}
