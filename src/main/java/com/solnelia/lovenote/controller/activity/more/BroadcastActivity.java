/*
 * Displays one Broadcast that is passed in whole as a parcelable extra: its title in the toolbar,
 * its cover image and its text. Nothing is fetched. start puts the object in the intent, and
 * initData reads it back under the same key.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.entity.Broadcast;
import com.solnelia.lovenote.view.FrescoView;

/**
 * 一条广播的内容：标题、封面、正文
 */
public class BroadcastActivity extends BaseActivity<BroadcastActivity> {

    private Toolbar tb;
    private FrescoView ivCover;
    private TextView tvContent;

    public static void start(Activity activity, Broadcast broadcast) {
        Intent intent = new Intent(activity, BroadcastActivity.class);
        intent.putExtra("broadcast", broadcast);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_broadcast;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        ivCover = findViewById(R.id.ivCover);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Precondition: the intent carries a "broadcast" extra, as start always puts one. It is
        // read in initData, after bindViews has found the views it fills.
        Broadcast broadcast = intent.getParcelableExtra("broadcast");
        ViewUtils.setupToolbar(activity, tb, broadcast.getTitle(), true);
        ivCover.setData(broadcast.getCover());
        tvContent.setText(broadcast.getContentText());
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }
}
