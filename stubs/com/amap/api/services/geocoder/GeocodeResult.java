// Stands in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult), which is not served: the answer of a geocoding request; the app starts none.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
