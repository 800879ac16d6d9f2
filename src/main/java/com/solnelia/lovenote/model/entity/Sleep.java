/*
 * Wraps one boolean over BaseCP and parcels it after BaseCP's fields.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Sleep extends BaseCP implements Parcelable {

    private boolean sleep;

    public Sleep() {
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as a single byte: true becomes 1, false becomes 0.
        dest.writeByte(this.sleep ? (byte) 1 : (byte) 0);
    }

    protected Sleep(Parcel in) {
        super(in);
        // Any non-zero byte reads back as true, so the 1 written above restores true.
        this.sleep = in.readByte() != 0;
    }

    public static final Creator<Sleep> CREATOR = new Creator<Sleep>() {
        // Android reads this static field to rebuild Sleep objects from a Parcel.
        @Override
        public Sleep createFromParcel(Parcel source) {
            return new Sleep(source);
        }

        @Override
        public Sleep[] newArray(int size) {
            return new Sleep[size];
        }
    };
}
