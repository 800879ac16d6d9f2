// Stands in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch), which is not served: reverse geocoding. Without address data it answers each point with an address that is the point's coordinates.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeocodeSearch {

    /** The success code of the AMap services. */
    private static final int CODE_SUCCESS = 1000;

    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // Radius and coordinate type are ignored here; the SDK looks for an address around the
        // point within that radius.
        String text = String.format(Locale.US, "%.6f, %.6f", query.point.getLatitude(), query.point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(text));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }
}
