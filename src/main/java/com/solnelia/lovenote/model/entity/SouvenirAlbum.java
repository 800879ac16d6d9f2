/*
 * Links a souvenir to one album for a given year over BaseCP: the souvenir id, the year, the album
 * id, a cover string and the Album object itself. It parcels these in that order after BaseCP. The
 * Album goes through writeParcelable, so it is nested inside this parcel and rebuilt on read.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirAlbum extends BaseCP implements Parcelable {

    private long souvenirId;
    private int year;
    private long albumId;
    private String cover;
    /**
     * Held alongside albumId; nothing here checks that the object and the id agree.
     */
    private Album album;

    public SouvenirAlbum() {
    }

    public long getSouvenirId() {
        return souvenirId;
    }

    public void setSouvenirId(long souvenirId) {
        this.souvenirId = souvenirId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.souvenirId);
        dest.writeInt(this.year);
        dest.writeLong(this.albumId);
        dest.writeString(this.cover);
        // writeParcelable records the object's class name before its contents so the reader can
        // find the right CREATOR; flags is passed through unchanged.
        dest.writeParcelable(this.album, flags);
    }

    protected SouvenirAlbum(Parcel in) {
        super(in);
        this.souvenirId = in.readLong();
        this.year = in.readInt();
        this.albumId = in.readLong();
        this.cover = in.readString();
        // Album's class loader is supplied so that the class named in the parcel can be resolved
        // when the object is rebuilt.
        this.album = in.readParcelable(Album.class.getClassLoader());
    }

    public static final Creator<SouvenirAlbum> CREATOR = new Creator<SouvenirAlbum>() {
        @Override
        public SouvenirAlbum createFromParcel(Parcel source) {
            return new SouvenirAlbum(source);
        }

        @Override
        public SouvenirAlbum[] newArray(int size) {
            return new SouvenirAlbum[size];
        }
    };
}
