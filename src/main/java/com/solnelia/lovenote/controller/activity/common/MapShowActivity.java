/*
 * Shows one or two places on an AMap map view. Callers start it through one of three static
 * openers, which put either two Place parcelables with a "double" flag, or an address with
 * optional coordinates, district and isMe, into the intent. bindViews creates the map and its UI
 * settings, then initData reads the intent. Two places get markers and a delayed zoom to fit,
 * coordinates get one marker, and an address without coordinates starts a POI search whose first
 * hit is marked. The lifecycle overrides forward to the MapView, and the card toggles a tilted 3D
 * view.
 */
package com.solnelia.lovenote.controller.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.PlaceUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.ad.ActivityUtils;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.dialog.helper.AMapHelper;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.Place;

import java.util.ArrayList;

public class MapShowActivity extends BaseActivity<MapShowActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv3D)
    TextView tv3D;
    @BindView(R.id.map_change)
    CardView mapChange;
    /**
     * Null until bindViews takes it from map; initData returns early and onDestroy skips clearing
     * while it is null.
     */
    private AMap aMap;
    /**
     * Starts false, a flat map; each card tap flips it.
     */
    private boolean is3DMode;
    /**
     * Kept so releaseResources can detach the listener from the search object.
     */
    private PoiSearch poiSearch;
    private PoiSearch.OnPoiSearchListener poiSearchListener;

    /**
     * Does nothing if the activity is not alive. At least one place must be non-null, otherwise a
     * toast is shown and nothing starts. A null place is still put into the intent and skipped in
     * initData.
     */
    public static void openBothPlaces(Activity activity, Place myPlace, Place taPlace) {
        if (!ActivityUtils.isAlive(activity)) return;
        if (myPlace == null && taPlace == null) {
            ToastUtils.show(activity.getString(R.string.no_location_info_cant_go_map));
            return;
        }
        Intent intent = new Intent(activity, MapShowActivity.class);
        intent.putExtra("myPlace", myPlace);
        intent.putExtra("taPlace", taPlace);
        // Selects the two-place branch in initData; the other openers never set it, so it reads
        // false there.
        intent.putExtra("double", true);
        // FLAG_ACTIVITY_SINGLE_TOP reuses this activity if it is already on top instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void openAddress(Activity activity, String address, double longitude, double latitude) {
        if (!ActivityUtils.isAlive(activity)) return;
        // Coordinates of exactly 0,0 count as missing; with an empty address as well, there is
        // nothing to show or search.
        if (StringUtils.isEmpty(address) && longitude == 0 && latitude == 0) {
            ToastUtils.show(activity.getString(R.string.no_location_info_cant_go_map));
            return;
        }
        Intent intent = new Intent(activity, MapShowActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * Like openAddress, but also passes district, the marker title outside domestic mode, and
     * isMe, which is forwarded to the marker helper.
     */
    public static void openAddressWithDistrict(Activity activity,
                                               String address, String district,
                                               double longitude, double latitude,
                                               boolean isMe) {
        if (!ActivityUtils.isAlive(activity)) return;
        if (StringUtils.isEmpty(address) && longitude == 0 && latitude == 0) {
            ToastUtils.show(activity.getString(R.string.no_location_info_cant_go_map));
            return;
        }
        Intent intent = new Intent(activity, MapShowActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("district", district);
        intent.putExtra("isMe", isMe);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_map_show;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.map), true);
        if (map != null) {
            // MapView needs onCreate before getMap; null is passed, so no saved map state is
            // restored here.
            map.onCreate(null);
        }
        if (aMap == null && map != null) {
            aMap = map.getMap();
        }
        // Without a map there is nothing to set up; initData returns early in that case too.
        if (aMap == null) return;
        AMapHelper.setupUiSettings(aMap);
        AMapHelper.setInfoWindow(aMap, activity);
    }

    @Override
    protected void initData(Intent data, Bundle savedInstanceState) {
        if (aMap == null) return;
        boolean isDouble = getIntent().getBooleanExtra("double", false);
        boolean isDomestic = UserSession.isDomestic();
        // UserSession.isDomestic picks the zoom limit here and also picks the marker titles below.
        if (isDomestic) {
            AMapHelper.setCloseZoomLimit(aMap);
        } else {
            AMapHelper.setFarZoomLimit(aMap);
        }
        if (isDouble) {
            Place myPlace = getIntent().getParcelableExtra("myPlace");
            Place taPlace = getIntent().getParcelableExtra("taPlace");
            ArrayList<LatLng> latLngs = new ArrayList<>();
            String myTitle = "";
            // Each place adds a point only if present, so latLngs holds one or two points, and a
            // missing place's title stays empty.
            if (myPlace != null) {
                latLngs.add(new LatLng(myPlace.getLatitude(), myPlace.getLongitude()));
                // Domestic mode uses the stored address; otherwise PlaceUtils.getAddress builds
                // the title from the Place with true as its flag.
                myTitle = isDomestic? myPlace.getAddress() : PlaceUtils.getAddress(myPlace, true);
            }
            String taTitle = "";
            if (taPlace != null) {
                latLngs.add(new LatLng(taPlace.getLatitude(), taPlace.getLongitude()));
                taTitle = isDomestic? taPlace.getAddress() : PlaceUtils.getAddress(taPlace, true);
            }
            AMapHelper.addMarkersWithIcons(activity, aMap, latLngs, myTitle, taTitle);
            // The zoom that fits all points is posted 200 ms later on the application's handler
            // instead of running at once.
            MyApp.getInstance().getHandler().postDelayed(() -> AMapHelper.zoomToBounds(aMap, latLngs), 200);
            return;
        }

        String address = data.getStringExtra("address");
        String district = data.getStringExtra("district");
        double longitude = data.getDoubleExtra("longitude", 0);
        double latitude = data.getDoubleExtra("latitude", 0);
        // isMe defaults to true, so openAddress callers, which never set it, get the same marker
        // as an explicit true.
        boolean isMe = getIntent().getBooleanExtra("isMe", true);
        // Only both coordinates at 0 mean none were given; for example 0 longitude with 51.5
        // latitude is still treated as a real position.
        if (longitude == 0 && latitude == 0) {
            // no coordinates, look the address up instead
            if (StringUtils.isEmpty(address)) return;
            poiSearchListener = AMapHelper.createPoiSearchListener(new AMapHelper.PoiSearchCallback() {
                @Override
                public void onPoiSearchSucceeded(ArrayList<PoiItem> poiItems) {
                    // onDestroy may have nulled aMap by the time the result arrives, so it is
                    // checked again.
                    if (aMap == null) return;
                    if (poiItems != null && poiItems.size() > 0) {
                        // Only the first result is marked, titled with the POI's own name rather
                        // than the searched address.
                        PoiItem poiItem = poiItems.get(0);
                        String poiName = poiItem.getTitle();
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        double longitude = latLonPoint.getLongitude();
                        double latitude = latLonPoint.getLatitude();
                        AMapHelper.addLocationMarker(aMap, longitude, latitude, poiName, isMe);
                    }
                }

                @Override
                public void onPoiSearchFailed() {
                    ToastUtils.show(getString(R.string.location_error));
                }
            });
            // The address is passed to searchPoi with 0, 0, and the result comes back through
            // poiSearchListener.
            poiSearch = AMapHelper.searchPoi(activity, address, 0, 0, poiSearchListener);
        } else {
            // Outside domestic mode the marker is titled with the district, which openAddress
            // callers never set.
            String markTitle = isDomestic? address : district;
            AMapHelper.addLocationMarker(aMap, longitude, latitude, markTitle, isMe);
        }
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        // Detaching the listener keeps a later search result from reaching the callback, which
        // holds this activity.
        if (poiSearch != null) {
            poiSearch.setOnPoiSearchListener(null);
        }
        poiSearchListener = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed before the AMap cache and overlays are cleared; both are then
        // nulled, so the other null checks skip them.
        if (map != null) {
            map.onDestroy();
            map = null;
        }
        if (aMap != null) {
            aMap.removecache();
            aMap.clear();
            aMap = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map != null) map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (map != null) map.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) map.onSaveInstanceState(outState);
    }

    @OnClick(R.id.map_change)
    public void onViewClicked() {
        // Each tap flips the mode, tilts the map to match and switches tv3D between two fixed
        // labels.
        is3DMode = !is3DMode;
        AMapHelper.setTilt(aMap, is3DMode);
        tv3D.setText(is3DMode ? "地图" : "3D地图");
    }

}
