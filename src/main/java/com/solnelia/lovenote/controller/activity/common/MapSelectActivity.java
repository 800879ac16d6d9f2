/*
 * Lets the user pick a place on an AMap map and returns it as event 101 carrying a LocationInfo.
 * Opening triggers a refresh, which runs locate: the current fix moves the camera and marker, then
 * a reverse geocode fills address, and only after that does a nearby POI search fill the list
 * through selectAdapter. Submitting a keyword in the toolbar swaps the list to searchAdapter, with
 * results around the same point. Confirm posts the chosen row, or else the located point, and
 * closes; search listeners are detached and the map is torn down when the screen ends.
 */
package com.solnelia.lovenote.controller.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.system.LocationInfo;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ActivityUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.common.MapSearchAdapter;
import com.solnelia.lovenote.controller.adapter.common.MapSelectAdapter;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.dialog.helper.AMapHelper;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * Pick a place: locate me, choose among the places nearby, or search by keyword. The pick is
 * posted as event 101 (LocationInfo) and the screen closes.
 */
public class MapSelectActivity extends BaseActivity<MapSelectActivity> {

    Toolbar tb;
    MapView map;
    CardView cvLocation;
    GSwipeRefreshLayout srl;
    RecyclerView rv;

    private AMap aMap;
    private Marker marker;
    private GeocodeSearch geocodeSearch;
    private PoiSearch poiSearch;
    private RecyclerViewHelper listHelper;
    private MapSelectAdapter selectAdapter;
    private MapSearchAdapter searchAdapter;
    /**
     * Coordinates of the latest fix; while both are 0, confirm treats the point as not located
     * yet.
     */
    private double longitude;
    private double latitude;
    /**
     * Formatted address from the latest reverse geocode; null until the first lookup returns.
     */
    private String address;
    /**
     * Row picked in the nearby list; cleared on every new fix so an old pick does not override a
     * fresh location.
     */
    private LocationInfo selected;

    public static void start(Activity from) {
        Intent to = new Intent(from, MapSelectActivity.class);
        to.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(from, to);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_map_select;
    }

    @Override
    protected void bindViews(Intent intent, Bundle argument) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.couple_map_select_title), true);
        // MapView must get onCreate before getMap returns a usable map; its other lifecycle calls
        // are forwarded in onResume, onPause and onDestroy.
        if (map != null) map.onCreate(null);
        if (aMap == null && map != null) aMap = map.getMap();
        AMapHelper.setupUiSettings(aMap);
        AMapHelper.setInfoWindow(aMap, activity);
        AMapHelper.enableMyLocation(activity, aMap, null);
        // Reverse geocoding is the middle step of each refresh: success stores the address,
        // relabels the marker with it and then searches nearby, so the nearby list is keyed on
        // that address.
        geocodeSearch = AMapHelper.createGeocodeSearch(activity, new AMapHelper.GeocodeCallback() {
            @Override
            public void onGeocodeFailed() {
                ToastUtils.show(getString(R.string.location_error));
            }

            @Override
            public void onGeocodeSucceeded(RegeocodeAddress regeocodeAddress) {
                address = regeocodeAddress.getFormatAddress();
                marker = AMapHelper.updateMarker(marker, longitude, latitude, address);
                searchNearby();
            }
        });
        selectAdapter = new MapSelectAdapter(activity);
        searchAdapter = new MapSearchAdapter(activity);
        // Pull to refresh is bound to locate, so each refresh takes a new fix rather than just
        // reloading the list.
        listHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withSwipeRefresh(srl, true)
                .withAdapter(selectAdapter)
                .apply()
                .bindRefreshListener(() -> locate())
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A click in the search results only marks that row inside searchAdapter;
                        // selected, the marker and the camera stay as they were.
                        if (adapter == searchAdapter) {
                            searchAdapter.selectPoi(position);
                            return;
                        }
                        // setSelectedPosition hands back the row's LocationInfo, or null, in which
                        // case nothing else changes.
                        selected = selectAdapter.setSelectedPosition(position);
                        if (selected == null) return;
                        // The marker and camera follow the chosen row, and that row wins over the
                        // located point when confirming.
                        marker = AMapHelper.updateMarker(marker, selected.getLongitude(), selected.getLatitude(), selected.getAddress());
                        AMapHelper.moveToLocation(aMap, selected.getLongitude(), selected.getLatitude());
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle argument) {
        listHelper.autoRefresh();
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        // Listeners are cleared so a search that returns after the screen ends does not call back
        // into it.
        if (poiSearch != null) poiSearch.setOnPoiSearchListener(null);
        if (geocodeSearch != null) geocodeSearch.setOnGeocodeSearchListener(null);
        RecyclerViewHelper.clearReferences(listHelper);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(activity);
        searchView.setQueryHint(getString(R.string.couple_map_search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false while typing means searches run only on submit.
                return false;
            }
        });
        menu.add(Menu.NONE, R.id.menuSearch, Menu.NONE, R.string.couple_map_search_hint)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.add(Menu.NONE, R.id.menuConfirm, Menu.NONE, R.string.confirm)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menuConfirm) {
            return super.onOptionsItemSelected(item);
        }
        LocationInfo info = selected;
        // Without a picked row, the located point is used if either coordinate is nonzero; for
        // example, a fix at 39.9, 116.4 with no row chosen posts those numbers with whatever
        // address is stored, which is null if geocoding has not returned yet.
        if (info == null && (longitude != 0 || latitude != 0)) {
            info = new LocationInfo();
            info.setLongitude(longitude);
            info.setLatitude(latitude);
            info.setAddress(address);
        }
        // With neither a row nor a fix, a toast appears and the screen stays open.
        if (info == null) {
            ToastUtils.show(getString(R.string.location_error));
            return true;
        }
        // Listeners receive event code 101 with the LocationInfo, then the screen closes.
        EventBus.postMessage(new EventBus.EventMessage<>(101, info));
        finish();
        return true;
    }

    /**
     * Tapping the location card starts the same refresh as pulling the list.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cvLocation) {
            listHelper.autoRefresh();
        }
    }

    /**
     * Finds me, marks the point and looks its address up; the places nearby follow the address.
     */
    private void locate() {
        ActivityUtils.requestLocation(activity, true, new ActivityUtils.LocationCallback() {
            @Override
            public void onSuccess(LocationInfo info) {
                // aMap is nulled in onDestroy, so a fix that arrives after the screen is gone is
                // dropped here.
                if (info == null || aMap == null) return;
                longitude = info.getLongitude();
                latitude = info.getLatitude();
                selected = null;
                AMapHelper.moveToLocation(aMap, longitude, latitude);
                if (marker == null) {
                    // The first fix adds the marker with the address from the location result;
                    // later fixes move the same marker, and the geocoded address replaces the
                    // label soon after.
                    marker = AMapHelper.addMarker(aMap, longitude, latitude, info.getAddress());
                } else {
                    marker = AMapHelper.updateMarker(marker, longitude, latitude, info.getAddress());
                }
                AMapHelper.searchAddress(geocodeSearch, longitude, latitude);
            }

            @Override
            public void onFailure(String reason) {
                if (listHelper == null) return;
                // Ends the pending load as failed, passing the reason, before the toast.
                listHelper.finishLoadMore(false, reason);
                ToastUtils.show(getString(R.string.location_error));
            }
        });
    }

    private void searchNearby() {
        // The previous search's listener is detached so an older, slower result cannot overwrite
        // the list.
        if (poiSearch != null) poiSearch.setOnPoiSearchListener(null);
        // A null or empty address becomes an empty keyword; the stored coordinates are still
        // passed with it.
        String key = StringUtils.isEmpty(address) ? "" : address;
        poiSearch = AMapHelper.searchPoi(activity, key, longitude, latitude,
                AMapHelper.createPoiSearchListener(new AMapHelper.PoiSearchCallback() {
                    @Override
                    public void onPoiSearchFailed() {
                        if (listHelper == null) return;
                        listHelper.finishLoadMore(false, getString(R.string.location_error));
                    }

                    @Override
                    public void onPoiSearchSucceeded(ArrayList<PoiItem> pois) {
                        if (listHelper == null) return;
                        // Clears the old pick before the new list is shown; selectAdapter is
                        // rebound because a keyword search may have swapped in searchAdapter.
                        selectAdapter.setSelectedPosition(-1);
                        listHelper.bindAdapter(selectAdapter);
                        // Results are shown as a first page, not appended.
                        listHelper.showDataPaged("", pois, false);
                    }
                }));
    }

    private void search(String key) {
        // An empty query is ignored.
        if (StringUtils.isEmpty(key)) return;
        if (poiSearch != null) poiSearch.setOnPoiSearchListener(null);
        // Keyword searches use the last fix as their point; before any fix both coordinates are
        // still 0.
        poiSearch = AMapHelper.searchPoi(activity, key, longitude, latitude,
                AMapHelper.createPoiSearchListener(new AMapHelper.PoiSearchCallback() {
                    @Override
                    public void onPoiSearchFailed() {
                        // Failure only shows a toast; the list keeps what it had.
                        ToastUtils.show(getString(R.string.location_error));
                    }

                    @Override
                    public void onPoiSearchSucceeded(ArrayList<PoiItem> pois) {
                        if (listHelper == null) return;
                        // Swaps the list to searchAdapter; the next successful nearby search swaps
                        // it back.
                        listHelper.bindAdapter(searchAdapter);
                        listHelper.showDataPaged("", pois, false);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (map != null) {
            // The MapView is destroyed once and nulled, so the pause and resume forwards skip it
            // afterwards.
            map.onDestroy();
            map = null;
        }
        if (aMap != null) {
            // aMap is cleared and nulled, which makes a late location callback return early.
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

}
