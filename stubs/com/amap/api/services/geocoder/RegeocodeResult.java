// Stands in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeResult), which is not served: the answer of a reverse geocoding request.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
