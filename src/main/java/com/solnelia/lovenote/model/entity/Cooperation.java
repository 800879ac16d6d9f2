/*
 * Wraps one feature switch, catchBabyEnable, so it can be passed in a Parcel.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Cooperation implements Parcelable {

    private boolean catchBabyEnable;

    public Cooperation() {
    }

    public boolean isCatchBabyEnable() {
        return catchBabyEnable;
    }

    public void setCatchBabyEnable(boolean catchBabyEnable) {
        this.catchBabyEnable = catchBabyEnable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.catchBabyEnable ? (byte) 1 : (byte) 0);
    }

    protected Cooperation(Parcel in) {
        // Any nonzero byte reads back as true, so the 1 or 0 written above comes back as the same
        // value.
        this.catchBabyEnable = in.readByte() != 0;
    }

    public static final Creator<Cooperation> CREATOR = new Creator<Cooperation>() {
        @Override
        public Cooperation createFromParcel(Parcel source) {
            return new Cooperation(source);
        }

        @Override
        public Cooperation[] newArray(int size) {
            return new Cooperation[size];
        }
    };
}
