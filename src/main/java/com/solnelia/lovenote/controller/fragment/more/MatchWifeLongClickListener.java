/*
 * A long press on a work row asks MatchWifeAdapter to confirm deleting the item at that position;
 * the cast requires that adapter.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.solnelia.lovenote.controller.adapter.more.MatchWifeAdapter;

/**
 * 长按作品：删除自己的作品
 */
public class MatchWifeLongClickListener extends OnItemLongClickListener {

    private final MatchWifeListFragment fragment;

    public MatchWifeLongClickListener(MatchWifeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ((MatchWifeAdapter) adapter).confirmDelete(position);
    }
}
