/*
 * Holds one day's record, a calendar date split into year, month and day plus a start flag, and
 * carries it across an Android Parcel. writeToParcel and the Parcel constructor must visit the
 * fields in the same order, after the BaseCP part, or every later read picks up the wrong value.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Menses extends BaseCP implements Parcelable {

    /**
     * Sent as byte 1 for true and 0 for false, and read back as true for any nonzero byte.
     */
    private boolean start;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    public Menses() {
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first so that super(in) in the Parcel constructor consumes exactly them
        // before this class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.start ? (byte) 1 : (byte) 0);
        dest.writeInt(this.year);
        dest.writeInt(this.monthOfYear);
        dest.writeInt(this.dayOfMonth);
    }

    protected Menses(Parcel in) {
        super(in);
        this.start = in.readByte() != 0;
        this.year = in.readInt();
        this.monthOfYear = in.readInt();
        this.dayOfMonth = in.readInt();
    }

    public static final Creator<Menses> CREATOR = new Creator<Menses>() {
        @Override
        public Menses createFromParcel(Parcel source) {
            return new Menses(source);
        }

        @Override
        public Menses[] newArray(int size) {
            return new Menses[size];
        }
    };
}
