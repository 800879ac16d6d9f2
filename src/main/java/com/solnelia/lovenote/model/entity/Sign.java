/*
 * Stores a sign-in as three separate date ints plus continueDay over BaseCP, and round-trips them
 * through a Parcel as four ints after BaseCP's fields. Because all four are ints, their order in
 * the writer and the reader is the only thing that tells them apart.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A day's sign-in: year, month and day, and the streak it made.
 */
public class Sign extends BaseCP implements Parcelable {

    /**
     * The setters accept any value and do no calendar check, so a month of 13 or a day of 0 would
     * be stored and parcelled as is.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int continueDay;

    public Sign() {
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

    public int getContinueDay() {
        return continueDay;
    }

    public void setContinueDay(int continueDay) {
        this.continueDay = continueDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.year);
        dest.writeInt(this.monthOfYear);
        dest.writeInt(this.dayOfMonth);
        dest.writeInt(this.continueDay);
    }

    /**
     * Reads year, monthOfYear, dayOfMonth and continueDay in that order. Reading month before year
     * would turn 2020, 5 into year 5, month 2020 without any error.
     */
    protected Sign(Parcel in) {
        super(in);
        this.year = in.readInt();
        this.monthOfYear = in.readInt();
        this.dayOfMonth = in.readInt();
        this.continueDay = in.readInt();
    }

    public static final Creator<Sign> CREATOR = new Creator<Sign>() {
        @Override
        public Sign createFromParcel(Parcel source) {
            return new Sign(source);
        }

        @Override
        public Sign[] newArray(int size) {
            return new Sign[size];
        }
    };
}
