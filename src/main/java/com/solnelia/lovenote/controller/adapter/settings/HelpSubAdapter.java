/*
 * Lists help sub-topics as title-only rows and opens the matching help screen for a tapped row.
 * goHelp takes the adapter position of the tap, reads that row's Help and passes its index to
 * HelpActivity.start.
 */
package com.solnelia.lovenote.controller.adapter.settings;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.settings.HelpActivity;
import com.solnelia.lovenote.model.engine.Help;

/**
 * 帮助页下面的子页面入口
 */
public class HelpSubAdapter extends BaseQuickAdapter<Help, BaseViewHolder> {

    public HelpSubAdapter() {
        super(R.layout.list_item_help_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, Help item) {
        helper.setText(R.id.tvTitle, item.getTitle());
    }

    /**
     * position must be a data index; getItem reads it directly, with no header offset subtracted.
     */
    public void goHelp(Activity activity, int position) {
        Help help = getItem(position);
        HelpActivity.start(activity, help.getIndex());
    }

}
