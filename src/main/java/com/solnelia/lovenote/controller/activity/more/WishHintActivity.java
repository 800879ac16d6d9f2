/*
 * Shows an introduction screen for making a wish, with a button that opens WishInputActivity. The
 * screen stays open underneath the input screen and finishes itself when a wish-completed event
 * arrives.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.entity.Wish;

public class WishHintActivity extends BaseActivity<WishHintActivity> {

    @BindView(R.id.tb)
    Toolbar tb;

    public static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, WishHintActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_wish_hint;
    }

    /**
     * Listens for event code 6300, which WishInputActivity posts after a wish is submitted
     * successfully. The same code is passed to addRxRegister as the registration key.
     */
    @Override
    protected void initData(Intent intent, Bundle bundle) {
        // 许愿完成后关闭
        addRxRegister(6300,
                      EventBus.<Wish>subscribe(6300, wish -> this.finish()));
    }

    @Override
    protected void bindViews(Intent intent, Bundle bundle) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.nav_tree), true);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    /**
     * Opens the input screen without finishing this one, so closing this screen depends on the
     * event subscribed to in initData.
     */
    @OnClick(R.id.ivNext)
    public void onViewClicked() {
        WishInputActivity.startNewTask(this);
    }
}
