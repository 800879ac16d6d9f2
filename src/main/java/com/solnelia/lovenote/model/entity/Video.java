/*
 * Holds one video entry: a title, happenAt, a thumbnail string, a video string, an int duration, a
 * longitude and latitude pair, an address and a cityId. writeToParcel appends these nine values
 * after the superclass data. The protected constructor reads them back in the identical order, and
 * CREATOR delegates to it. There is no logic beyond this round trip, so correctness rests on the
 * write list and the read list staying aligned.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Video extends BaseCP implements Parcelable {

    private String title;
    private long happenAt;
    private String contentThumb;
    private String contentVideo;
    private int duration;
    private double longitude;
    private double latitude;
    private String address;
    private String cityId;

    public Video() {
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

    public String getContentThumb() {
        return contentThumb;
    }

    public void setContentThumb(String contentThumb) {
        this.contentThumb = contentThumb;
    }

    public String getContentVideo() {
        return contentVideo;
    }

    public void setContentVideo(String contentVideo) {
        this.contentVideo = contentVideo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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
        // contentThumb and contentVideo are both strings written back to back. An order slip on
        // one side would swap the thumbnail and the video without any error.
        dest.writeString(this.contentThumb);
        dest.writeString(this.contentVideo);
        // duration is the only int and sits between the strings and the doubles. Reading it with
        // the wrong type, or skipping it, would shift both coordinates and the trailing strings.
        dest.writeInt(this.duration);
        // Longitude is written before latitude, and the reader takes them in the same order.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.cityId);
    }

    /**
     * A Parcel has only positions, not field names, so this constructor must read in
     * writeToParcel's exact order, after super(in).
     */
    protected Video(Parcel in) {
        super(in);
        this.title = in.readString();
        this.happenAt = in.readLong();
        this.contentThumb = in.readString();
        this.contentVideo = in.readString();
        this.duration = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.cityId = in.readString();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
