// Stands in for the AMap SDK (com.amap.api.maps.CameraUpdate), which is not served: a change of the map camera: a target, a zoom, a tilt or bounds to fit; NaN or null leaves that part as it is.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final float tilt;
    final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom, float tilt, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bounds = bounds;
    }
}
