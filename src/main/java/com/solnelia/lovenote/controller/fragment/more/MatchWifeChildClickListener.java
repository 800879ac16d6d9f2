/*
 * Routes taps on a work row's child views to MatchWifeAdapter: the more icon to a report confirm,
 * the picture to a full preview, the coin area to a coin input dialog, and the point area to
 * togglePoint.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.more.MatchWifeAdapter;

/**
 * 作品上的按钮：举报、看大图、投币、点赞
 */
public class MatchWifeChildClickListener extends OnItemChildClickListener {

    private final MatchWifeListFragment fragment;

    public MatchWifeChildClickListener(MatchWifeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast means this listener may only be attached to a MatchWifeAdapter list; unlisted
        // ids do nothing.
        MatchWifeAdapter wifeAdapter = (MatchWifeAdapter) adapter;
        switch (view.getId()) {
            case R.id.ivMore:
                wifeAdapter.confirmReport(position);
                break;
            case R.id.ivWork:
                wifeAdapter.previewImage(position);
                break;
            case R.id.llCoin:
                wifeAdapter.showCoinInputDialog(position);
                break;
            case R.id.llPoint:
                wifeAdapter.togglePoint(position, true);
                break;
        }
    }
}
