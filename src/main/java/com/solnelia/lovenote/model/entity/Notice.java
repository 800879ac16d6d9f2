/*
 * Carries a titled notice with its content type, content text and a read mark, and sends it
 * through an Android Parcel after the BaseObj fields. The class stores contentType as given and
 * never checks its value.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * contentType 1 web page, 2 image, else text.
 */
public class Notice extends BaseObj implements Parcelable {

    private String title;
    private int contentType;
    private String contentText;
    /**
     * Travels as byte 1 or 0; the Parcel constructor turns any nonzero byte into true.
     */
    private boolean read;

    public Notice() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent goes first, matching super(in) as the first call in the Parcel constructor;
        // swapping either side would shift every later field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.contentType);
        dest.writeString(this.contentText);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
    }

    protected Notice(Parcel in) {
        super(in);
        this.title = in.readString();
        this.contentType = in.readInt();
        this.contentText = in.readString();
        this.read = in.readByte() != 0;
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
