/*
 * Static helpers around an AMap map and the AMap search services. The map helpers set up UI
 * controls, the my-location display and the camera, and add markers. Several of them render an
 * inflated layout into a bitmap with captureView and use it as the icon, and addLocationMarker and
 * addMarkersWithIcons clear the map first and add through addMarkerList. The search helpers start
 * asynchronous POI and reverse-geocode queries, and the listeners built by createPoiSearchListener
 * and createGeocodeSearch pass the results to PoiSearchCallback or GeocodeCallback, mostly by
 * posting through the app's handler. Callers pass longitude before latitude, while LatLng and
 * LatLonPoint take latitude first, and a coordinate of 0 marks "no position", though the exact
 * test differs between helpers.
 */
package com.solnelia.lovenote.dialog.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.main.MyApp;

import java.util.ArrayList;
import java.util.List;

public class AMapHelper {

    /**
     * 生成视图图片
     */
    public static Bitmap captureView(View v) {
        // MeasureSpec UNSPECIFIED with size 0 lets the view take whatever size its content asks
        // for; a view inflated without a parent has no size until it is measured and laid out
        // here, so without these steps there would be nothing to draw.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //请求测量View
        v.measure(width, height);
        //指定布局位置
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The bitmap comes from the view's drawing cache; every caller here inflates a new view
        // per marker, so each icon has its own cache.
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * 高德自带地理编码 (经度, 纬度) 延迟
     */
    public static void searchAddress(GeocodeSearch search, double longitude, double latitude) {
        // LatLonPoint takes latitude first, hence the swap from the (longitude, latitude)
        // parameters. The query uses 200 as its radius and the "autonavi" type string, and the
        // answer arrives later on the listener set by createGeocodeSearch, not as a return value.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude),
                200, // 精度
                "autonavi");
        search.getFromLocationAsyn(query);
    }

    /**
     * 创建 PoiSearch 监听器的包装方法，方便外部使用
     *
     * @param callback 定义的接口回调
     * @return OnPoiSearchListener 监听器实例
     */
    public static PoiSearch.OnPoiSearchListener createPoiSearchListener(final PoiSearchCallback callback) {
        // The listener turns the SDK's result code into one of the two PoiSearchCallback methods;
        // a null callback makes both branches do nothing.
        return new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(final PoiResult result, int rCode) {
                // 1000 is the only code treated as success; any other code goes to
                // onPoiSearchFailed.
                if (rCode == 1000) {
                    final ArrayList<PoiItem> pois = result.getPois();
                    LogUtils.d(AMapHelper.class, "onPoiSearched", LogUtils.arrayToString(pois.toArray()));
                    // The list is read on the listener's thread and then handed over by posting to
                    // the app's handler, and the null check on callback runs inside the posted
                    // task.
                    MyApp.getInstance().getHandler().post(() -> {
                        if (callback != null) {
                            // 回调成功方法
                            callback.onPoiSearchSucceeded(pois);
                        }
                    });
                } else {
                    // The failure callback is called straight from the listener, without that
                    // post.
                    if (callback != null) {
                        // 回调失败方法
                        callback.onPoiSearchFailed();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int i) {
            }
        };
    }

    /**
     * 创建并配置 GeocodeSearch 实例的包装方法
     *
     * @param context  上下文
     * @param callback 定义的接口回调，用于处理地理编码结果
     * @return GeocodeSearch 实例
     */
    public static GeocodeSearch createGeocodeSearch(Context context, final GeocodeCallback callback) {
        // One GeocodeSearch is built per call with its listener already set, so searchAddress can
        // be run on it many times and every answer goes to the same callback.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(final RegeocodeResult result, final int rCode) {
                // Every outcome is posted through the app's handler. There are three cases: a code
                // other than 1000 fails, code 1000 with no result or no address also fails, and
                // only a non-null address reaches onGeocodeSucceeded.
                MyApp.getInstance().getHandler().post(() -> {
                    if (rCode == 1000) {
                        if (result == null || result.getRegeocodeAddress() == null) {
                            if (callback != null) {
                                callback.onGeocodeFailed(); // 服务正常，但结果为空
                            }
                        } else {

                            // 直接返回 RegeocodeAddress 对象
                            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                            String province = regeocodeAddress.getProvince();  // 省
                            String city = regeocodeAddress.getCity();          // 市
                            String district = regeocodeAddress.getDistrict();  // 区
                            String formatAddress = regeocodeAddress.getFormatAddress();  // 格式化地址
                            // Logs the province, city, district and formatted address joined by
                            // "---"; the callback still receives the whole RegeocodeAddress.
                            LogUtils.d(AMapHelper.class, "onRegeocodeSearched",
                                    province + "---" +
                                            city + "---" +
                                            district + "---" +
                                            formatAddress);
                            if (callback != null) {
                                callback.onGeocodeSucceeded(regeocodeAddress);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onGeocodeFailed(); // 调用失败
                        }
                    }
                });
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });

        return geocodeSearch;
    }

    /**
     * 美化地图快捷方法
     */
    public static void setupUiSettings(AMap aMap) {
        // A null map is skipped without error.
        if (aMap == null) return;
        UiSettings uiSettings = aMap.getUiSettings();
        //缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //指南针
        uiSettings.setCompassEnabled(true);
        //我的位置
        uiSettings.setMyLocationButtonEnabled(false);
        //比例尺
        uiSettings.setScaleControlsEnabled(true);
        //修改地图logo 的位置
        uiSettings.setLogoPosition(0);
    }

    /**
     * 设置Marker信息窗口
     */
    @SuppressLint("InflateParams")
    public static void setInfoWindow(AMap aMap, final Activity activity) {
        if (aMap == null) return;
        // The adapter is set on the map, so it serves the info window of every marker on it,
        // including markers added later.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // 返回 null 时使用 getInfoContents 的内容
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // A new view is inflated on every call and filled with the marker's title and
                // snippet. With a null root the layout's root parameters are not resolved against
                // a parent, which is why InflateParams is suppressed.
                String title = marker.getTitle();
                String snippet = marker.getSnippet();
                //自定义View
                View infoWindow = LayoutInflater.from(activity).inflate(R.layout.pop_map_maker, null);
                TextView tvTitle = infoWindow.findViewById(R.id.tvTitle);
                TextView tvContent = infoWindow.findViewById(R.id.tvContent);
                tvTitle.setText(title);
                tvContent.setText(snippet);
                return infoWindow;
            }
        });
    }

    /**
     * 显示我的位置
     */
    public static void enableMyLocation(Context context, AMap aMap, AMap.OnMyLocationChangeListener listener) {
        if (aMap == null) return;
        // The style is built in full before location display is switched on: type 0, a bundled
        // icon, stroke width 10 in the theme color, and a fill of the same color at about half
        // opacity.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_brightness_1_grey_24dp));
        myLocationStyle.strokeWidth(10f);
        int colorTheme = ContextCompat.getColor(context, ThemeUtils.getThemeColorRes(context));
        myLocationStyle.strokeColor(colorTheme);
        // Each channel is scaled to 0..1 and back with +0.5 rounding, which gives the same byte
        // again, so the fill is the theme's RGB with alpha 128. Example: theme 0xFF3366CC gives
        // red 51/255 = 0.2, and 0.2 × 255 + 0.5 = 51.5 truncates to 51, so the fill is 0x803366CC.
        // Shifting 128 into the top byte makes the int negative, which is normal for ARGB.
        float red = ((colorTheme >> 16) & 0xFF) / 255f;
        float green = ((colorTheme >> 8) & 0xFF) / 255f;
        float blue = (colorTheme & 0xFF) / 255f;
        float alpha = (128 & 0xFF) / 255f;
        int colorThemeAlpha = ((int) (alpha * 255 + 0.5f)) << 24 |
                ((int) (red * 255 + 0.5f)) << 16 |
                ((int) (green * 255 + 0.5f)) << 8 |
                (int) (blue * 255 + 0.5f);
        myLocationStyle.radiusFillColor(colorThemeAlpha);
        myLocationStyle.showMyLocation(true);
        //设置myLocationStyle的显示状态
        aMap.setMyLocationStyle(myLocationStyle);
        //显示小蓝点
        aMap.setMyLocationEnabled(true);
        // A null listener leaves whatever listener the map already has in place.
        if (listener != null) {
            aMap.setOnMyLocationChangeListener(listener);
        }
    }

    public static void moveToLocation(AMap aMap, double lon, double lat) {
        if (aMap == null) return;
        // Both coordinates must be non-zero to move; if either is 0 the camera only zooms to level
        // 20 where it is. Example: (116.4, 0) just zooms. A move is animated, while a zoom alone
        // is immediate.
        if (lon != 0 && lat != 0) {
            LatLng latLng = new LatLng(lat, lon);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
        }
    }

    /**
     * Sets the map's maximum zoom level to 19; setFarZoomLimit sets 12, which stops zooming in
     * much earlier.
     */
    public static void setCloseZoomLimit(AMap aMap) {
        aMap.setMaxZoomLevel(19);
    }

    public static Marker addMarker(AMap aMap, double lon, double lat, String name) {
        if (aMap == null) return null;
        // Only (0, 0) is refused here, while moveToLocation refuses a 0 in either coordinate, so
        // (116.4, 0) gets a marker but no camera move.
        if (lon == 0 && lat == 0) {
            return null;
        }
        LatLng latLng = new LatLng(lat, lon);
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_on_grey_24dp);
        // The snippet is the lon_lat_colon string followed by "lon , lat"; for (121.5, 31.2) that
        // is the resource text, then "121.5 , 31.2". setInfoWindow shows it under the title.
        return aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(name)
                .snippet(MyApp.getInstance().getString(R.string.lon_lat_colon) + lon + " , " + lat)
                .icon(markerIcon)
                .draggable(false)
                .visible(true));
    }

    public static void addLocationMarker(AMap aMap, double lon, double lat, String name, boolean isUser) {
        if (aMap == null) return;
        if (lon == 0 && lat == 0) {
            return;
        }
        // Clearing removes everything previously added to this map, so only the new location
        // marker is left and Marker objects from earlier calls disappear from view.
        aMap.clear();
        LatLng latLng = new LatLng(lat, lon);
        // The layout is inflated from the application context and drawn into a bitmap by
        // captureView, because the marker icon here is a bitmap, not a live view.
        View view = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.view_map_icon, null);
        CardView cvLocationBg = view.findViewById(R.id.cvLocationBg);
        ImageView ivLocation = view.findViewById(R.id.ivLocation);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        // isUser picks one of two styles, and the background, icon and text color all switch
        // together. The background strings have eight digits, so their first byte 0x4D (77 of 255,
        // about 30%) is the alpha and the card is translucent.
        int colorTheme = Color.parseColor(isUser ? "#4DFF95B9" : "#4DABD3FF");
        cvLocationBg.setCardBackgroundColor(colorTheme);
        ivLocation.setImageResource(isUser ? R.mipmap.loaction_me : R.mipmap.loaction_ta);
        tvAddress.setText(name);
        int color = Color.parseColor(isUser ? "#D93237" : "#4D89D9");
        tvAddress.setTextColor(color);
        Bitmap bitmap = captureView(view);
        // Anchor (0.5, 0.4) puts the point at the icon's horizontal center, 40% of the way down,
        // instead of at its bottom edge.
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .title(name)
                .anchor(0.5f, 0.4f)
                .snippet(MyApp.getInstance().getString(R.string.lon_lat_colon) + lon + " , " + lat)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .draggable(false)
                .visible(true);
        // A one-item list goes through addMarkerList, so a single marker is added the same way as
        // the list in addMarkersWithIcons.
        ArrayList<MarkerOptions> markerOptionList = new ArrayList<>();
        markerOptionList.add(markerOption);
        addMarkerList(aMap, markerOptionList);
    }

    public static void addMarkersWithIcons(Context context, AMap aMap, ArrayList<LatLng> latLngList, String myPlaceStr, String hisPlaceStr) {
        // Clears the map, then styles markers by index. Index 0 gets the isUser look and
        // myPlaceStr, and every later point gets the other look and hisPlaceStr. Example: three
        // points give one "me" marker and two labelled hisPlaceStr. These markers carry no title
        // or snippet.
        aMap.clear();
        ArrayList<MarkerOptions> markerOptionList = new ArrayList<>();
        for (int i = 0; i < latLngList.size(); i++) {
            LatLng latLng = latLngList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.view_map_icon, null);
            CardView cvLocationBg = view.findViewById(R.id.cvLocationBg);
            ImageView ivLocation = view.findViewById(R.id.ivLocation);
            TextView tvAddress = view.findViewById(R.id.tvAddress);
            int colorTheme = Color.parseColor((i == 0) ? "#4DFF95B9" : "#4DABD3FF");
            cvLocationBg.setCardBackgroundColor(colorTheme);
            ivLocation.setImageResource((i == 0) ? R.mipmap.loaction_me : R.mipmap.loaction_ta);
            tvAddress.setText((i == 0) ? myPlaceStr : hisPlaceStr);
            int color = Color.parseColor((i == 0) ? "#D93237" : "#4D89D9");
            tvAddress.setTextColor(color);
            Bitmap bitmap = captureView(view);
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .anchor(0.5f, 0.4f)
                    .draggable(false)
                    .visible(true);
            markerOptionList.add(markerOption);
        }
        addMarkerList(aMap, markerOptionList);
    }

    public static void setFarZoomLimit(AMap aMap) {
        aMap.setMaxZoomLevel(12);
    }

    public static void setTilt(AMap aMap, boolean tilt) {
        // Animates the camera to a tilt of 60 when true and back to 0 when false.
        aMap.animateCamera(CameraUpdateFactory.changeTilt(tilt ? 60 : 0));
    }

    public static Marker addMarkerAndShow(AMap aMap, double lon, double lat, String name) {
        // addMarker returns null for a null map or for (0, 0); showMarkerInfo skips null, so this
        // then returns null without error.
        Marker marker = addMarker(aMap, lon, lat, name);
        showMarkerInfo(marker);
        return marker;
    }

    public static void showMarkerInfo(Marker marker) {
        if (marker == null) return;
        marker.showInfoWindow();
    }

    public static void addMarkerList(AMap aMap, ArrayList<MarkerOptions> optionList) {
        // Adds all the options in one call; true is the SDK's move-to-center flag, which moves the
        // camera to bring the added markers into view.
        aMap.addMarkers(optionList, true);
    }

    /**
     * poi查询
     *
     * @param key  搜索关键字
     * @param lon  经度
     * @param lat  纬度
     * @param call 回调
     */
    public static PoiSearch searchPoi(Context context, String key, double lon, double lat,
                                      PoiSearch.OnPoiSearchListener call) {
        // Only page 0 is requested, with at most 100 items.
        PoiSearch.Query query = new PoiSearch.Query(key, "");
        //设置每页最多返回多少条poiItem
        query.setPageSize(100);
        //设置查询页码
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        // The bound is skipped only when both coordinates are 0, as in addMarker and unlike
        // moveToLocation. The circle is centered on (lat, lon) with radius 10000.
        if (lon != 0 || lat != 0) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 10000));
        }
        // The listener is set before searchPOIAsyn starts, so the result reaches it; with a null
        // listener the search still runs.
        if (call != null) poiSearch.setOnPoiSearchListener(call);
        poiSearch.searchPOIAsyn();//异步搜索
        return poiSearch;
    }

    /**
     * Updates the marker in place and returns the same marker. (0, 0) keeps the current position
     * and an empty name keeps the current title, so either can be changed alone; the snippet is
     * left as it was.
     */
    public static Marker updateMarker(Marker marker, double lon, double lat, String name) {
        if (marker == null) return null;
        LatLng latLng;
        if (lon == 0 && lat == 0) {
            latLng = marker.getPosition();
        } else {
            latLng = new LatLng(lat, lon);
        }
        String newTitle = StringUtils.isEmpty(name) ? marker.getTitle() : name;
        marker.setPosition(latLng);
        marker.setTitle(newTitle);
        return marker;
    }

    public static void zoomToBounds(AMap aMap, List<LatLng> latLngList) {
        // An empty or null list or a null map does nothing. Every point goes into the bounds, and
        // the camera animates to fit them with padding 170.
        if (latLngList == null || latLngList.size() <= 0) return;
        if (aMap == null) return;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            LatLng latLng = latLngList.get(i);
            builder.include(latLng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 170));
    }

    /**
     * Receives the results from listeners made by createPoiSearchListener.
     */
    public interface PoiSearchCallback {
        /**
         * 当 POI 搜索失败时调用
         */
        void onPoiSearchFailed();

        /**
         * 当 POI 搜索成功并得到结果时调用
         *
         * @param pois 搜索到的列表
         */
        void onPoiSearchSucceeded(ArrayList<PoiItem> pois);
    }

    /**
     * 定义一个接口来处理地理编码的异步结果
     */
    public interface GeocodeCallback {
        /**
         * 当地理编码失败时调用
         */
        void onGeocodeFailed();

        /**
         * 当地理编码成功并得到结果时调用
         *
         * @param address 包含地址信息的RegeocodeAddress对象
         */
        void onGeocodeSucceeded(RegeocodeAddress address);
    }

}
