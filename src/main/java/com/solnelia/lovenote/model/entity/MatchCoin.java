/*
 * Links a matchWorkId to a coinCount on top of BaseCP's fields and carries them through a Parcel.
 * The base part is written and read first, then the long id, then the int count.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchCoin extends BaseCP implements Parcelable {

    private long matchWorkId;
    /**
     * A plain int; nothing here keeps it positive or caps it.
     */
    private int coinCount;

    public MatchCoin() {
    }

    public long getMatchWorkId() {
        return matchWorkId;
    }

    public void setMatchWorkId(long matchWorkId) {
        this.matchWorkId = matchWorkId;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must call super(in) before readLong, or the id would be read from the
        // base part's bytes.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.matchWorkId);
        dest.writeInt(this.coinCount);
    }

    protected MatchCoin(Parcel in) {
        super(in);
        this.matchWorkId = in.readLong();
        this.coinCount = in.readInt();
    }

    public static final Creator<MatchCoin> CREATOR = new Creator<MatchCoin>() {
        @Override
        public MatchCoin createFromParcel(Parcel source) {
            return new MatchCoin(source);
        }

        @Override
        public MatchCoin[] newArray(int size) {
            return new MatchCoin[size];
        }
    };
}
