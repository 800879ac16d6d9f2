// Stands in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress), which is not served: the address found for a point. Without address data, the formatted address is the point itself and the province, city and district are empty.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
