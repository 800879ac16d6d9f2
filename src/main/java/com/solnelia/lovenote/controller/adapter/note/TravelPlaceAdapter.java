/*
 * Shows the places of a trip as rows with a date-time, an address and text. An empty address is
 * replaced with a fixed string for display only. showOnMap opens the map screen at the place's
 * stored address and coordinates.
 */
package com.solnelia.lovenote.controller.adapter.note;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.model.entity.TravelPlace;

/**
 * Description: 旅行
 */
public class TravelPlaceAdapter extends BaseQuickAdapter<TravelPlace, BaseViewHolder> {

    private BaseActivity activity;

    public TravelPlaceAdapter(BaseActivity activity) {
        super(R.layout.list_item_travel_place);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, TravelPlace place) {
        String happenAt = TimeUtils.formatDateTime(place.getHappenAt());
        String address = place.getAddress();
        String contentText = place.getContentText();
        // Only the displayed text is replaced; the model keeps its empty address.
        if (StringUtils.isEmpty(address))
            address = activity.getString(R.string.now_no_address_info);
        holder.setText(R.id.tvHappenAt, happenAt);
        holder.setText(R.id.tvAddress, address);
        holder.setText(R.id.tvContent, contentText);
    }

    // 在地图上显示
    public void showOnMap(int position) {
        TravelPlace place = getItem(position);
        // showOnMap passes the raw address, which may be empty, together with longitude and then
        // latitude in openAddress's parameter order.
        String address = place.getAddress();
        double longitude = place.getLongitude();
        double latitude = place.getLatitude();
        MapShowActivity.openAddress(activity, address, longitude, latitude);
    }

}
