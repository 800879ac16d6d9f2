/*
 * Lists map search results and turns a chosen result into a LocationInfo. convert builds each row
 * from the result's title and its region names. selectPoi posts the chosen location as EventBus
 * event 101 and then finishes the hosting activity.
 */
package com.solnelia.lovenote.controller.adapter.common;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.system.LocationInfo;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.EventBus;

public class MapSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private FragmentActivity activity;

    public MapSearchAdapter(FragmentActivity ac) {
        super(R.layout.list_item_map_search);
        this.activity = ac;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        String address = item.getTitle();
        String province = item.getProvinceName();
        String city = item.getCityName();
        // When the province name equals the city name, the province is blanked so the region is
        // not repeated, e.g. province "Beijing" with city "Beijing" yields just "Beijing" +
        // district + snippet.
        String provinceWithoutCity = province;
        if (provinceWithoutCity != null && provinceWithoutCity.equals(city)) {
            provinceWithoutCity = "";
        }
        String location = provinceWithoutCity + city + item.getAdName() + item.getSnippet();
        helper.setText(R.id.tvAddress, address);
        helper.setText(R.id.tvLocation, location);
    }

    /**
     * Reads the item at position and copies its coordinates, title and area code into a new
     * LocationInfo.
     */
    public void selectPoi(int position) {
        PoiItem poiItem = getItem(position);
        LocationInfo locationInfo = new LocationInfo();
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        // A result without coordinates leaves latitude and longitude unset, but the address and
        // area code are still sent.
        if (latLonPoint != null) {
            locationInfo.setLatitude(latLonPoint.getLatitude());
            locationInfo.setLongitude(latLonPoint.getLongitude());
        }
        locationInfo.setAddress(poiItem.getTitle());
        locationInfo.setAdCode(poiItem.getAdCode());
        EventBus.postMessage(new EventBus.EventMessage<>(101, locationInfo));
        // Finishing right after the post means the listener gets the location after this screen is
        // already closing.
        activity.finish();
    }

}
