/*
 * Lists nearby map results with a distance line and highlights one selected row. Colours and the
 * distance format string are resolved once in the constructor. setSelectedPosition records the new
 * selection, refreshes the previously selected and newly selected rows, and returns the chosen
 * location. convert compares each row's position with selectedPosition to choose between the
 * theme-coloured background with white text and a transparent background with black and grey text.
 */
package com.solnelia.lovenote.controller.adapter.common;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.system.LocationInfo;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;

import java.util.Locale;

public class MapSelectAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private final String distanceFormat;
    private final int colorSelectedBg;
    private final int colorText;
    private final int colorSelectedText;
    private final int colorGrey;

    /**
     * -1 means no row is selected; any out-of-range value likewise highlights nothing.
     */
    private int selectedPosition = -1;

    public MapSelectAdapter(Activity activity) {
        super(R.layout.list_item_map_select);
        // The highlight background follows the current theme colour, read when the adapter is
        // created.
        this.colorSelectedBg = ContextCompat.getColor(activity, ThemeUtils.getThemeColorRes(activity));
        this.colorText = ContextCompat.getColor(activity, R.color.font_black);
        this.colorSelectedText = ContextCompat.getColor(activity, R.color.font_white);
        this.colorGrey = ContextCompat.getColor(activity, R.color.font_grey);
        this.distanceFormat = activity.getString(R.string.distance_colon_space_holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        String address = item.getTitle();
        String province = item.getProvinceName();
        String city = item.getCityName();
        String provinceWithoutCity = province;
        // A province identical to the city is blanked, so the region text does not repeat the same
        // name.
        if (provinceWithoutCity != null && provinceWithoutCity.equals(city)) {
            provinceWithoutCity = "";
        }
        String location = provinceWithoutCity + city + item.getAdName() + item.getSnippet();
        // The distance value is inserted into the format string resource using the default locale.
        String distance = String.format(Locale.getDefault(), distanceFormat, item.getDistance());
        helper.setText(R.id.tvAddress, address);
        helper.setText(R.id.tvLocation, location);
        helper.setText(R.id.tvDistance, distance);
        // The highlight depends only on position, so inserting or removing rows without resetting
        // the selection moves the highlight to another item.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setBackgroundColor(R.id.root, colorSelectedBg);
            helper.setTextColor(R.id.tvAddress, colorSelectedText);
            helper.setTextColor(R.id.tvLocation, colorSelectedText);
            helper.setTextColor(R.id.tvDistance, colorSelectedText);
        } else {
            helper.setBackgroundColor(R.id.root, Color.TRANSPARENT);
            helper.setTextColor(R.id.tvAddress, colorText);
            helper.setTextColor(R.id.tvLocation, colorGrey);
            helper.setTextColor(R.id.tvDistance, colorGrey);
        }
    }

    /**
     * Returns null when the new position is outside the data, which also serves to clear the
     * selection, e.g. passing -1.
     */
    public LocationInfo setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Only rows inside the current data are refreshed. Moving from 0 to 2 rebinds rows 0 and 2
        // and leaves the others alone.
        if (oldPosition >= 0 && oldPosition < getData().size()) {
            notifyItemChanged(oldPosition);
        }
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            notifyItemChanged(selectedPosition);
            PoiItem poiItem = getItem(selectedPosition);
            LocationInfo locationInfo = new LocationInfo();
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            // Results without coordinates still return a LocationInfo, with only the address and
            // area code set.
            if (latLonPoint != null) {
                locationInfo.setLatitude(latLonPoint.getLatitude());
                locationInfo.setLongitude(latLonPoint.getLongitude());
            }
            locationInfo.setAddress(poiItem.getTitle());
            locationInfo.setAdCode(poiItem.getAdCode());
            return locationInfo;
        }
        return null;
    }

}
