package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one place visited on a travel: the owning travelId, a happenAt long, descriptive text, a
 * longitude and latitude pair, a text address and a cityId string. All seven values are written to
 * the parcel after the superclass fields. The protected constructor reads them back in the same
 * order, and CREATOR delegates to that constructor.
 */
public class TravelPlace extends BaseCP implements Parcelable {

    private long travelId;
    private long happenAt;
    private String contentText;
    /**
     * A new TravelPlace keeps both coordinates at 0.0 until their setters are called.
     */
    private double longitude;
    private double latitude;
    private String address;
    private String cityId;

    public TravelPlace() {
    }

    public long getTravelId() {
        return travelId;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.travelId);
        dest.writeLong(this.happenAt);
        dest.writeString(this.contentText);
        // Longitude is written before latitude, and the constructor reads them in that order. Both
        // are doubles, so swapping only one side would not fail. It would silently exchange the
        // values: longitude 116.4 and latitude 39.9 would come back as 39.9 and 116.4.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.cityId);
    }

    protected TravelPlace(Parcel in) {
        super(in);
        this.travelId = in.readLong();
        this.happenAt = in.readLong();
        this.contentText = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        // address and cityId are both strings. If the read order drifted from the write order,
        // they too would swap without any error.
        this.address = in.readString();
        this.cityId = in.readString();
    }

    public static final Creator<TravelPlace> CREATOR = new Creator<TravelPlace>() {
        @Override
        public TravelPlace createFromParcel(Parcel source) {
            return new TravelPlace(source);
        }

        @Override
        public TravelPlace[] newArray(int size) {
            return new TravelPlace[size];
        }
    };
}
