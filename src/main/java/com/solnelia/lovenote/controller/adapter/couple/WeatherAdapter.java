/*
 * Binds each forecast day of my weather to a row and pairs it by position with the partner's list
 * from setTaWeatherList. A side with no entry shows the now_no text.
 */
package com.solnelia.lovenote.controller.adapter.couple;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.entity.Weather;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The forecast, a day a row: my weather on the left and my partner's of the same row on the right.
 */
public class WeatherAdapter extends BaseQuickAdapter<Weather, BaseViewHolder> {

    private final Activity activity;
    /**
     * Starts empty and is never null, so convert can read its size without a check.
     */
    private List<Weather> taWeatherList = new ArrayList<>();

    public WeatherAdapter(Activity activity) {
        super(R.layout.list_item_weather);
        this.activity = activity;
    }

    public void setTaWeatherList(List<Weather> taWeatherList) {
        this.taWeatherList = taWeatherList == null ? new ArrayList<>() : taWeatherList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Weather obj) {
        // Header rows are subtracted so the first data row is index 0 in the partner list. If the
        // partner list is shorter, say 3 days against 5, rows 3 and 4 show now_no on the right.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        Weather ta = position >= 0 && position < taWeatherList.size() ? taWeatherList.get(position) : null;
        helper.setText(R.id.tvDate, obj.getDate());
        helper.setText(R.id.tvLeft, getShow(obj));
        helper.setText(R.id.tvRight, getShow(ta));
    }

    private String getShow(Weather weather) {
        if (weather == null) return activity.getString(R.string.now_no);
        // The format string receives the day condition, then the night temperature, then the day
        // temperature, in that order.
        return String.format(Locale.getDefault(), activity.getString(R.string.couple_weather_day_holder),
                weather.getConditionDay(), weather.getTempNight(), weather.getTempDay());
    }

}
