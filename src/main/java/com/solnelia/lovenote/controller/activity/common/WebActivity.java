/*
 * Shows a page by url under a toolbar titled from the Intent, with JavaScript on. The back key
 * steps through the WebView's history before leaving, and the WebView is destroyed on release.
 */
package com.solnelia.lovenote.controller.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.ViewUtils;

/**
 * 网页：标题栏加一个打开 url 的 WebView，页内链接仍在本页打开
 */
public class WebActivity extends BaseActivity<WebActivity> {

    private Toolbar tb;
    private WebView wv;

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_web;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        wv = findViewById(R.id.wv);
        String title = intent.getStringExtra("title");
        // A missing title shows as an empty toolbar title.
        ViewUtils.setupToolbar(activity, tb, title == null ? "" : title, true);
        wv.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        wv.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        String url = intent.getStringExtra("url");
        // Without a url the page simply stays blank.
        if (url == null) return;
        wv.loadUrl(url);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        if (wv != null) {
            // Frees the WebView once the screen is released.
            wv.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // 先在网页内后退
        if (wv != null && wv.canGoBack()) {
            wv.goBack();
            return;
        }
        super.onBackPressed();
    }

}
