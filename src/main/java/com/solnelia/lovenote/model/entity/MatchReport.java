/*
 * Ties a matchWorkId to BaseCP's fields and moves both through a Parcel, with the base part first.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchReport extends BaseCP implements Parcelable {

    /**
     * A plain long, so it reads 0 until set.
     */
    private long matchWorkId;

    public MatchReport() {
    }

    public long getMatchWorkId() {
        return matchWorkId;
    }

    public void setMatchWorkId(long matchWorkId) {
        this.matchWorkId = matchWorkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the super call; the Parcel constructor reads the base part before this
        // long.
        dest.writeLong(this.matchWorkId);
    }

    protected MatchReport(Parcel in) {
        super(in);
        this.matchWorkId = in.readLong();
    }

    public static final Creator<MatchReport> CREATOR = new Creator<MatchReport>() {
        @Override
        public MatchReport createFromParcel(Parcel source) {
            return new MatchReport(source);
        }

        @Override
        public MatchReport[] newArray(int size) {
            return new MatchReport[size];
        }
    };
}
