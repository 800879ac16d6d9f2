package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Links a travel record to an album through travelId and albumId, and can carry the full Album
 * object alongside the ids. It is parcelled as the superclass data, two longs and then the nested
 * Album. The protected constructor reads them back in that order, and CREATOR delegates to it.
 */
public class TravelAlbum extends BaseCP implements Parcelable {

    private long travelId;
    private long albumId;
    private Album album;

    public TravelAlbum() {
    }

    public long getTravelId() {
        return travelId;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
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
        dest.writeLong(this.travelId);
        dest.writeLong(this.albumId);
        // album may be null when only the ids are set. writeParcelable then writes a null marker
        // and the reader gets null back, while albumId keeps its own value; nothing here checks
        // that the two agree.
        dest.writeParcelable(this.album, flags);
    }

    protected TravelAlbum(Parcel in) {
        super(in);
        this.travelId = in.readLong();
        this.albumId = in.readLong();
        // Album's class loader lets readParcelable resolve the class name that writeParcelable
        // stored for the nested object.
        this.album = in.readParcelable(Album.class.getClassLoader());
    }

    public static final Creator<TravelAlbum> CREATOR = new Creator<TravelAlbum>() {
        @Override
        public TravelAlbum createFromParcel(Parcel source) {
            return new TravelAlbum(source);
        }

        @Override
        public TravelAlbum[] newArray(int size) {
            return new TravelAlbum[size];
        }
    };
}
