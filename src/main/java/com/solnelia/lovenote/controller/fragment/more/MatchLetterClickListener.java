/*
 * Routes taps on a letter row's child views to MatchLetterAdapter: the more icon to a report
 * confirm, the coin area to a coin input dialog, and the point area to togglePoint.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.adapter.more.MatchLetterAdapter;

/**
 * 情书上的按钮：举报、投币、点赞
 */
public class MatchLetterClickListener extends OnItemChildClickListener {

    private final MatchLetterListFragment fragment;

    public MatchLetterClickListener(MatchLetterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast means this listener may only be attached to a MatchLetterAdapter list.
        MatchLetterAdapter letterAdapter = (MatchLetterAdapter) adapter;
        // Ids other than these three fall through and do nothing.
        switch (view.getId()) {
            case R.id.ivMore:
                letterAdapter.confirmReport(position);
                break;
            case R.id.llCoin:
                letterAdapter.showCoinInputDialog(position);
                break;
            case R.id.llPoint:
                letterAdapter.togglePoint(position, true);
                break;
        }
    }
}
