/*
 * Describes a photo album, adding a title, a cover and a picture count to the BaseCP fields, and
 * flattens all of them into a Parcel.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Album extends BaseCP implements Parcelable {

    private String title;
    private String cover;
    private int pictureCount;

    public Album() {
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

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseCP fields go first, so the Parcel constructor must call super(in) before it
        // reads title, cover and pictureCount, in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.pictureCount);
    }

    protected Album(Parcel in) {
        super(in);
        this.title = in.readString();
        this.cover = in.readString();
        this.pictureCount = in.readInt();
    }

    /**
     * CREATOR rebuilds an Album through the protected Parcel constructor; without this static
     * field the Android framework cannot unparcel an Album.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
