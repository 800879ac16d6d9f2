/*
 * Pairs a user id with an int state code and parcels them after BaseObj's fields. writeToParcel
 * and the Parcel constructor both handle the long before the int. The reader must call readLong
 * and then readInt in that order, or the bytes misalign.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pairing state: 110 invited, 120 refused, 210 break pending, 220 broken, 520 together.
 */
public class CoupleState extends BaseObj implements Parcelable {

    private long userId;
    /**
     * A plain int with no check, so any value set or received is kept, including codes outside
     * those listed above.
     */
    private int state;

    public CoupleState() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userId);
        dest.writeInt(this.state);
    }

    protected CoupleState(Parcel in) {
        super(in);
        this.userId = in.readLong();
        this.state = in.readInt();
    }

    public static final Creator<CoupleState> CREATOR = new Creator<CoupleState>() {
        @Override
        public CoupleState createFromParcel(Parcel source) {
            return new CoupleState(source);
        }

        @Override
        public CoupleState[] newArray(int size) {
            return new CoupleState[size];
        }
    };
}
