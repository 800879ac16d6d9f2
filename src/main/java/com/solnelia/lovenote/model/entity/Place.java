/*
 * Holds a location as coordinates plus address parts from country down to street and a city id,
 * and sends it through an Android Parcel after the BaseCP fields. Seven of the nine fields are
 * strings written in a row, so a swapped order on one side still reads without error but puts each
 * text into the wrong field.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place one of the couple was at.
 */
public class Place extends BaseCP implements Parcelable {

    /**
     * Coordinates default to 0.0; the class keeps whatever values it is given, with no range
     * check.
     */
    private double longitude;
    private double latitude;
    private String address;
    private String country;
    private String province;
    private String city;
    /**
     * Stored apart from city; nothing here keeps the two in agreement.
     */
    private String cityId;
    private String district;
    private String street;

    public Place() {
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Two doubles first, then the seven strings; each string may be null, since writeString
        // and readString carry null through.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cityId);
        dest.writeString(this.district);
        dest.writeString(this.street);
    }

    /**
     * Mirrors writeToParcel read for read, starting with super(in) for the parent fields.
     */
    protected Place(Parcel in) {
        super(in);
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cityId = in.readString();
        this.district = in.readString();
        this.street = in.readString();
    }

    /**
     * Android calls createFromParcel on this static field to rebuild a Place; newArray makes a
     * typed array of the size asked for.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
