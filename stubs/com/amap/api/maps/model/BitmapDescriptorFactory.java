// Stands in for the AMap SDK (com.amap.api.maps.model.BitmapDescriptorFactory), which is not served: makes marker icons from a drawable resource or a bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        // Stores only the id; the SDK decodes the drawable into an image.
        return new BitmapDescriptor(null, resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }
}
