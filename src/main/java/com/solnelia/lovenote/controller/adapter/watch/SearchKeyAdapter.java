/*
 * Shows search suggestions, one plain string per row, with no click handling of its own.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;

/**
 * 搜索联想词
 */
public class SearchKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchKeyAdapter() {
        super(R.layout.list_item_search_key);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvSearchKeyItem, item);
    }
}
