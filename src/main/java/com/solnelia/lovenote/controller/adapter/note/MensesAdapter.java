/*
 * Shows each menses record as one list row, with a start or end label and its month and day.
 * convert passes every row to bindMenses, which subclasses can override.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.entity.Menses;

import java.util.Locale;

public class MensesAdapter extends BaseQuickAdapter<Menses, BaseViewHolder> {

    private Activity activity;

    public MensesAdapter(Activity activity) {
        super(R.layout.list_item_menses);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Menses item) {
        bindMenses(helper, item);
    }

    protected void bindMenses(BaseViewHolder helper, Menses item) {
        // Month and day go in as plain decimal strings, so month 3 and day 7 fill the
        // two-placeholder template as 3 and 7, with no zero padding.
        int month = item.getMonthOfYear();
        int day = item.getDayOfMonth();
        String timeMd = String.format(Locale.getDefault(), activity.getString(R.string.holder_space_line_space_holder),
                String.valueOf(month), String.valueOf(day));
        String content;
        // isStart picks which of the two labels wraps the formatted date.
        if (item.isStart()) {
            content = String.format(Locale.getDefault(), activity.getString(R.string.start_at_colon_space_holder), timeMd);
        } else {
            content = String.format(Locale.getDefault(), activity.getString(R.string.end_at_colon_space_holder), timeMd);
        }
        helper.setText(R.id.tvTime, content);
    }

}
