// Stands in for the AMap SDK (com.amap.api.maps.CameraUpdateFactory), which is not served: makes CameraUpdates.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, Float.NaN, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, Float.NaN, null);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(null, Float.NaN, tilt, null);
    }

    /** The camera centres on the bounds; padding (pixels) is kept from the edges. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The padding argument is dropped here, so this update keeps no margin; the SDK keeps that
        // margin from the view's edges.
        return new CameraUpdate(null, Float.NaN, Float.NaN, bounds);
    }
}
