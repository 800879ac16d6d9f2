/*
 * Formats a Place into display strings; a null place always gives an empty string, and missing
 * parts are skipped.
 */
package com.solnelia.lovenote.core;

import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.model.entity.Place;

public class PlaceUtils {

    /**
     * full 为 true 时为 国家+省+市+区+街道；否则为地址，没有地址时为 省+市+区
     */
    public static String getAddress(Place place, boolean full) {
        if (place == null) return "";
        if (full) {
            // Parts are joined with no separator: country "X", an empty province and city "Y" give
            // "XY".
            return join(place.getCountry(), place.getProvince(), place.getCity(), place.getDistrict(), place.getStreet());
        }
        if (!StringUtils.isEmpty(place.getAddress())) return place.getAddress();
        return join(place.getProvince(), place.getCity(), place.getDistrict());
    }

    /**
     * 区，没有时为市
     */
    public static String getDistrict(Place place) {
        if (place == null) return "";
        if (!StringUtils.isEmpty(place.getDistrict())) return place.getDistrict();
        // A null city gives an empty string rather than null.
        return place.getCity() == null ? "" : place.getCity();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // StringUtils.isEmpty skips both null and empty parts.
            if (!StringUtils.isEmpty(part)) sb.append(part);
        }
        return sb.toString();
    }

}
