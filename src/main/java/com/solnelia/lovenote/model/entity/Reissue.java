/*
 * Stores the target date of a make-up sign-in as year, month and day ints on top of whatever
 * BaseObj holds, and moves it across a Parcel.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

// 补签
public class Reissue extends BaseObj {
    private int fillCheckYear;
    private int fillCheckMonth;
    private int fillCheckDay;

    public int getFillCheckDay() {
        return fillCheckDay;
    }

    public int getFillCheckMonth() {
        return fillCheckMonth;
    }

    public int getFillCheckYear() {
        return fillCheckYear;
    }

    public void setFillCheckDay(int fillCheckDay) {
        this.fillCheckDay = fillCheckDay;
    }

    public void setFillCheckMonth(int fillCheckMonth) {
        this.fillCheckMonth = fillCheckMonth;
    }

    public void setFillCheckYear(int fillCheckYear) {
        this.fillCheckYear = fillCheckYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first, and the Parcel constructor calls super(in) first, so
        // both sides handle the parent's data before these three ints. Moving either call breaks
        // the pairing.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.fillCheckYear);
        dest.writeInt(this.fillCheckMonth);
        dest.writeInt(this.fillCheckDay);
    }

    public Reissue() {
    }

    protected Reissue(Parcel in) {
        super(in);
        this.fillCheckYear = in.readInt();
        this.fillCheckMonth = in.readInt();
        this.fillCheckDay = in.readInt();
    }

    /**
     * CREATOR builds a Reissue rather than a BaseObj, so unparceling through this type restores
     * the three date fields too.
     */
    public static final Parcelable.Creator<Reissue> CREATOR = new Parcelable.Creator<Reissue>() {
        @Override
        public Reissue createFromParcel(Parcel source) {
            return new Reissue(source);
        }

        @Override
        public Reissue[] newArray(int size) {
            return new Reissue[size];
        }
    };
}
