/*
 * Shows an update dialog for the newest version on the topmost activity, and does nothing when the
 * list is null or empty or when no activity is on the stack.
 */
package com.solnelia.lovenote.controller.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.component.ActivityStack;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.model.entity.Version;

import java.util.List;

/**
 * 新版本提示：显示最新版本的版本名和更新内容，确认后用浏览器打开下载地址
 */
public class UpdateService {

    public static void showUpdate(List<Version> versionList) {
        if (versionList == null || versionList.isEmpty()) return;
        Activity top = ActivityStack.getTopActivity();
        if (top == null) return;
        // 列表按新到旧，第一项为最新版本
        Version version = versionList.get(0);
        // The dialog text is the formatted version-name line, a newline, then the update log as
        // stored.
        String content = top.getString(R.string.update_new_version, version.getVersionName())
                + "\n" + version.getUpdateLog();
        DialogUtils.showCommonDialog(top, content,
                top.getString(R.string.update_later),
                top.getString(R.string.update_now),
                () -> {
                    // Runs from the dialog callback; top is captured, so the viewer is started
                    // from the activity that showed the dialog, with the update URL parsed as-is.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUpdateUrl()));
                    ActivityNavigator.startActivity(top, intent);
                });
    }

}
