/*
 * Adapter over plain strings that uses the one-sentence row layout and keeps the activity passed
 * to its constructor.
 */
package com.solnelia.lovenote.controller.adapter.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;

public class OneSentenceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private BaseActivity activity;

    public OneSentenceAdapter(BaseActivity activity) {
        super(R.layout.list_item_one_sentence);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
    }

}
