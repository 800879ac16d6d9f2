/*
 * Holds a food record on top of BaseCP: a title, a time, text, images, a map position, an address
 * and a city id. writeToParcel emits the base part and then each field in declaration order, and
 * the Parcel constructor reads them back in the same order. That order is the only contract
 * between the two methods, so a field added to one must be added at the same place in the other.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Food extends BaseCP implements Parcelable {

    private String title;
    private long happenAt;
    private String contentText;
    private List<String> contentImageList;
    /**
     * Longitude and latitude are plain doubles with no range check. A record never given a place
     * keeps 0.0 for both, which looks the same as a real point at 0,0.
     */
    private double longitude;
    private double latitude;
    private String address;
    /**
     * cityId is a String, not a number, so it is written with writeString next to address.
     */
    private String cityId;

    public Food() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getContentImageList() {
        return contentImageList;
    }

    public void setContentImageList(List<String> contentImageList) {
        this.contentImageList = contentImageList;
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
        dest.writeString(this.title);
        dest.writeLong(this.happenAt);
        dest.writeString(this.contentText);
        // The image list sits between the text and the coordinates. A null list is written as a
        // marker and read back as null.
        dest.writeStringList(this.contentImageList);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.cityId);
    }

    protected Food(Parcel in) {
        super(in);
        this.title = in.readString();
        this.happenAt = in.readLong();
        this.contentText = in.readString();
        // Reads into a fresh ArrayList, so later edits on either side are not shared.
        this.contentImageList = in.createStringArrayList();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.cityId = in.readString();
    }

    public static final Creator<Food> CREATOR = new Creator<Food>() {
        @Override
        public Food createFromParcel(Parcel source) {
            return new Food(source);
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };
}
