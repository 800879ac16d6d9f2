/*
 * A tap anywhere on a work row previews its image, the same action as the picture tap in
 * MatchWifeChildClickListener; the adapter must be a MatchWifeAdapter.
 */
package com.solnelia.lovenote.controller.fragment.more;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.lovenote.controller.adapter.more.MatchWifeAdapter;

/**
 * 点作品：看大图
 */
public class MatchWifeClickListener extends OnItemClickListener {

    private final MatchWifeListFragment fragment;

    public MatchWifeClickListener(MatchWifeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((MatchWifeAdapter) adapter).previewImage(position);
    }
}
