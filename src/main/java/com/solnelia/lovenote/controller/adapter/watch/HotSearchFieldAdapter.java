/*
 * Shows hot search keywords, each with a rank that starts at 1.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;

/**
 * 热门搜索关键词，前面带名次
 */
public class HotSearchFieldAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public HotSearchFieldAdapter(Context context) {
        super(R.layout.list_item_hot_search_field);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The rank is the row's layout position minus the header rows, plus one. With one header,
        // the first keyword sits at layout position 1 and gets rank 1 - 1 + 1 = 1.
        int rank = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tvHotFieldRank, String.valueOf(rank));
        helper.setText(R.id.tvHotField, item);
    }
}
