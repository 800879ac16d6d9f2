/*
 * Renders each option string as a list row, showing the left selection line only on the row equal
 * to selectedOption and hiding the divider on the last row.
 */
package com.solnelia.lovenote.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;

public class ShareBottomListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selectedOption;

    public ShareBottomListAdapter(String selectedOption) {
        super(R.layout.item_share_bottom_list);
        this.selectedOption = selectedOption;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_option, item);

        // The match is by exact string equality, so every row equal to selectedOption gets the
        // line.
        if (selectedOption.equals(item)) {
            helper.setVisible(R.id.iv_select_line_left, true);
        } else {
            helper.setVisible(R.id.iv_select_line_left, false);
        }

        // With three items, only position 2 hides R.id.view. This method never sets it visible on
        // the other rows.
        if ((getData().size()-1) == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        }

    }
}
