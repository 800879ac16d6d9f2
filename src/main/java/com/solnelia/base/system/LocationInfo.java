/*
 * Plain holder for one location result; unset text fields stay null and coordinates stay 0.0.
 * ActivityUtils.toInfo always sets longitude and latitude, and fills the address fields only when
 * reverse geocoding finds an address.
 */
package com.solnelia.base.system;

/**
 * 一次定位或选点的结果
 */
public class LocationInfo {

    /**
     * Degrees, copied from android.location.Location by ActivityUtils.toInfo.
     */
    private double longitude;
    private double latitude;
    private String country;
    /**
     * Set from Address.getAdminArea by ActivityUtils.toInfo.
     */
    private String province;
    /**
     * Set from Address.getLocality.
     */
    private String city;
    /**
     * Set from Address.getSubLocality.
     */
    private String district;
    /**
     * Set from Address.getThoroughfare.
     */
    private String street;
    /**
     * Set from the Address's first address line.
     */
    private String address;
    /**
     * ActivityUtils.toInfo fills this from the postal code.
     */
    private String cityId;
    private String adCode;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

}
