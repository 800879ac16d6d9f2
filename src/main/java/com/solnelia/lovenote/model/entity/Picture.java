/*
 * Carries one image entry with an album id, a timestamp, one image string, a location and a select
 * flag, and moves it through an Android Parcel after the BaseCP fields. The write and read sides
 * list fields in the same order: two longs, a string, two doubles, two strings, then the flag
 * byte.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Picture extends BaseCP implements Parcelable {

    /**
     * Zero until set; nothing here ties it to an existing album.
     */
    private long albumId;
    private long happenAt;
    private String contentImage;
    /**
     * Longitude and latitude are doubles that default to 0.0; no range check is made.
     */
    private double longitude;
    private double latitude;
    private String address;
    private String cityId;
    /**
     * Also crosses the Parcel as byte 1 or 0, so a select mark set before sending is still set on
     * the rebuilt object.
     */
    private boolean select;

    public Picture() {
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.albumId);
        dest.writeLong(this.happenAt);
        // A null contentImage is allowed here: writeString records null and readString returns
        // null.
        dest.writeString(this.contentImage);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.cityId);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected Picture(Parcel in) {
        super(in);
        this.albumId = in.readLong();
        this.happenAt = in.readLong();
        this.contentImage = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.cityId = in.readString();
        this.select = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel on this field to turn parcel data back into a Picture through
     * the protected constructor.
     */
    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
