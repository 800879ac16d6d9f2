/*
 * Holds a broadcast banner item on top of BaseObj's id, status and times, and extends BaseObj's
 * Parcel form with four more fields. What contentText holds depends on contentType, and nothing
 * here checks that contentType is one of the known values.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice shown in the broadcast banner; contentType 0 text, 1 web page, 2 image, 3 sign challenge.
 */
public class Broadcast extends BaseObj implements Parcelable {

    private String title;
    private String cover;
    private int contentType;
    private String contentText;

    public Broadcast() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel writes the four BaseObj fields first, so the Parcel holds id,
        // status, createAt, updateAt, title, cover, contentType and contentText, and the
        // constructor below reads them back in exactly that order after super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.contentType);
        dest.writeString(this.contentText);
    }

    protected Broadcast(Parcel in) {
        super(in);
        this.title = in.readString();
        this.cover = in.readString();
        this.contentType = in.readInt();
        this.contentText = in.readString();
    }

    /**
     * Broadcast needs its own CREATOR because BaseObj's would rebuild only a BaseObj and drop
     * these fields.
     */
    public static final Creator<Broadcast> CREATOR = new Creator<Broadcast>() {
        @Override
        public Broadcast createFromParcel(Parcel source) {
            return new Broadcast(source);
        }

        @Override
        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };
}
