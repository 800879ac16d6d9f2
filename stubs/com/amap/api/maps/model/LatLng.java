// Stands in for the AMap SDK (com.amap.api.maps.model.LatLng), which is not served: a map position, latitude first.
package com.amap.api.maps.model;

/**
 * Compares by identity here; the SDK's LatLng compares coordinates.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
