/*
 * A long press on a letter row asks MatchLetterAdapter to confirm deleting the item at that
 * position; the cast requires that adapter.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.solnelia.lovenote.controller.adapter.more.MatchLetterAdapter;

/**
 * 长按情书：删除自己的作品
 */
public class MatchLetterLongClickListener extends OnItemLongClickListener {

    private final MatchLetterListFragment fragment;

    public MatchLetterLongClickListener(MatchLetterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ((MatchLetterAdapter) adapter).confirmDelete(position);
    }
}
