// Stands in for the AMap SDK (com.amap.api.maps.model.MyLocationStyle), which is not served: how the user's own position is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType;
    private BitmapDescriptor myLocationIcon;
    private float strokeWidth;
    private int strokeColor;
    private int radiusFillColor;
    private boolean showMyLocation;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean visible) {
        this.showMyLocation = visible;
        return this;
    }
}
