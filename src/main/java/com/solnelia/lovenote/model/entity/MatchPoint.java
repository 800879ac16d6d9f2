/*
 * Links one matchWorkId to BaseCP's fields and carries the pair through a Parcel.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchPoint extends BaseCP implements Parcelable {

    /**
     * 0 when unset, as the no-argument constructor leaves it.
     */
    private long matchWorkId;

    public MatchPoint() {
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
        // Base part first, then the id. The Parcel constructor calls super(in) before readLong to
        // keep the same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.matchWorkId);
    }

    protected MatchPoint(Parcel in) {
        super(in);
        this.matchWorkId = in.readLong();
    }

    public static final Creator<MatchPoint> CREATOR = new Creator<MatchPoint>() {
        @Override
        public MatchPoint createFromParcel(Parcel source) {
            return new MatchPoint(source);
        }

        @Override
        public MatchPoint[] newArray(int size) {
            return new MatchPoint[size];
        }
    };
}
