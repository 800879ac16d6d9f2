/*
 * Binds Place records to rows showing the address, district, update time and distance to the next
 * record in the list. Clicks on the card view go through the adapter's child click listener, and
 * showOnMap opens the map screen for a chosen item. The user is read from UserSession at
 * construction, and the format strings are loaded from resources once at that point too.
 */
package com.solnelia.lovenote.controller.adapter.couple;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.PlaceUtils;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ActivityUtils;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Place;
import com.solnelia.lovenote.model.entity.User;

import java.util.Locale;

public class PlaceAdapter extends BaseQuickAdapter<Place, BaseViewHolder> {

    private FragmentActivity activity;
    private final User user;
    private final Couple couple;
    private final String nowText;
    private final String noAddressText;
    private final String distanceFormat;

    public PlaceAdapter(FragmentActivity activity) {
        super(R.layout.list_item_place_more);
        this.activity = activity;
        this.user = UserSession.getMe();
        this.couple = user == null ? null : user.getCouple();
        this.nowText = this.activity.getString(R.string.now_no);
        this.noAddressText = this.activity.getString(R.string.now_no_address_info);
        this.distanceFormat = this.activity.getString(R.string.distance_space_holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, Place obj) {
        // address
        String address = PlaceUtils.getAddress(obj, false);
        helper.setText(R.id.tvAddressMe, address);
        String districtMe = PlaceUtils.getDistrict(obj);
        helper.setText(R.id.tvDistrictMe, districtMe);
        // time
        String time = TimeUtils.formatDateTime(obj.getCreateAt());
        String timeFormat = activity.getString(R.string.update_space_holder);
        String timeShow = String.format(Locale.getDefault(), timeFormat, time);
        helper.setText(R.id.tvTime, timeShow);
        // distance
        int position = helper.getLayoutPosition() - 1;
        // The last data item has no following place, so its distance is hidden. In the example,
        // item 2 gives 2 >= 2.
        if (position >= getData().size() - 1) {
            helper.setVisible(R.id.tvDistance, false);
        } else {
            Place other = getItem(position + 1);
            // A null neighbour also hides the distance.
            if (other == null) {
                helper.setVisible(R.id.tvDistance, false);
            } else {
                // Visibility is set in every branch because rows are recycled and may have been
                // hidden by an earlier bind.
                helper.setVisible(R.id.tvDistance, true);
                // Longitude comes before latitude for both points in this call.
                float distance = ActivityUtils.getDistance(
                        obj.getLongitude(),
                        obj.getLatitude(),
                        other.getLongitude(),
                        other.getLatitude()
                );
                // The distance is formatted to text first and then put into distanceFormat.
                String distanceText = PostTextUtils.formatDistance(distance);
                String distanceShow = String.format(Locale.getDefault(), distanceFormat, distanceText);
                helper.setText(R.id.tvDistance, distanceShow);
            }
        }
        // addonclick
        helper.addOnClickListener(R.id.cvPlace);
    }

    /**
     * Looks up the item at a data index and passes its address, district and coordinates to the
     * map screen. animate is passed through unchanged.
     */
    public void showOnMap(int position, boolean animate) {
        Place obj = getItem(position);
        String addressName = obj.getAddress();
        double longitude = obj.getLongitude();
        double latitude = obj.getLatitude();
        MapShowActivity.openAddressWithDistrict(activity, addressName, PlaceUtils.getDistrict(obj), longitude, latitude, animate);
    }

}
