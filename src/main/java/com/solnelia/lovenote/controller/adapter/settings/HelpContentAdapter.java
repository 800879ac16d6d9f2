/*
 * Binds each help entry's question and answer to the two text views of one row.
 */
package com.solnelia.lovenote.controller.adapter.settings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.engine.Help;

/**
 * 帮助页的问答列表
 */
public class HelpContentAdapter extends BaseQuickAdapter<Help.HelpContent, BaseViewHolder> {

    public HelpContentAdapter() {
        super(R.layout.list_item_help_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, Help.HelpContent item) {
        helper.setText(R.id.tvQuestion, item.getQuestion());
        helper.setText(R.id.tvAnswer, item.getAnswer());
    }

}
