// Stands in for the AMap search SDK (com.amap.api.services.core.PoiItem), which is not served: one place found by a PoiSearch.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        // Always empty here, as are the city, district and area code; the SDK fills them from the
        // place found.
        return "";
    }

    public String getCityName() {
        return "";
    }

    public String getAdName() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    /** Metres from the centre of the search bound; the only place a search answers is that centre. */
    public int getDistance() {
        return 0;
    }
}
