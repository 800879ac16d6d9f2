/*
 * Renders each match period as a card with its title, period number, MM-dd date range, entry
 * award, and formatted counts of works, coins and points, all built from localized string
 * templates. The host calls openPeriod with a row position to open the work list that matches the
 * period's kind, using the activity kept from construction.
 */
package com.solnelia.lovenote.controller.adapter.more;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.more.MatchLetterListActivity;
import com.solnelia.lovenote.controller.activity.more.MatchWifeListActivity;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.model.entity.MatchPeriod;

import java.util.Locale;

public class MatchPeriodAdapter extends BaseQuickAdapter<MatchPeriod, BaseViewHolder> {

    /**
     * Used both for string lookups in convert and as the launching context in openPeriod.
     */
    private FragmentActivity activity;

    public MatchPeriodAdapter(FragmentActivity activity) {
        super(R.layout.list_item_match_period);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchPeriod data) {
        // data
        String title = data.getTitle();
        // Start and end times are converted to milliseconds first and then shown as month-day
        // only, so a period spanning two years shows no year.
        String startTime = DateUtils.format(TimeUtils.toMillis(data.getStartAt()), "MM-dd");
        String endTime = DateUtils.format(TimeUtils.toMillis(data.getEndAt()), "MM-dd");
        String time = String.format(Locale.getDefault(), activity.getString(R.string.holder_space_to_space_holder), startTime, endTime);
        String period = String.format(Locale.getDefault(), activity.getString(R.string.the_holder_period), data.getPeriod());
        // Nests the two formatted strings, placing the period label and the start-to-end range
        // built above into one template for tvPeriod.
        String periodTime = String.format(Locale.getDefault(), activity.getString(R.string.holder_space_space_holder), period, time);
        String coin = String.format(Locale.getDefault(), activity.getString(R.string.go_in_award_colon_holder_coin), data.getCoinChange());
        String works = String.format(Locale.getDefault(), activity.getString(R.string.works_count_colon_holder), PostTextUtils.formatCount(data.getWorksCount()));
        String coinCount = String.format(Locale.getDefault(), activity.getString(R.string.coin_count_colon_holder), PostTextUtils.formatCount(data.getCoinCount()));
        String pointCount = String.format(Locale.getDefault(), activity.getString(R.string.point_count_colon_holder), PostTextUtils.formatCount(data.getPointCount()));
        // set
        holder.setText(R.id.tvTitle, title);
        holder.setText(R.id.tvPeriod, periodTime);
        holder.setText(R.id.tvCoin, coin);
        holder.setText(R.id.tvWorksCount, works);
        holder.setText(R.id.tvCoinCount, coinCount);
        holder.setText(R.id.tvPointCount, pointCount);
    }

    public void openPeriod(int position) {
        MatchPeriod period = getItem(position);
        // Kind 100 opens the wife work list and kind 200 the letter list, each given the period
        // id; any other kind matches no case, so nothing opens.
        switch (period.getKind()) {
            case 100:
                MatchWifeListActivity.goActivity(activity, period.getId());
                break;
            case 200:
                MatchLetterListActivity.goActivity(activity, period.getId());
                break;
        }
    }

}
