/*
 * Holds the numeric limits the backend sends, each with a built-in default, and carries them
 * through a Parcel as eighteen ints. The defaults live in the field initialisers, so an object
 * made with the no-argument constructor already has usable values. The Parcel constructor
 * overwrites every field in the exact order writeToParcel writes them. Fields ending in Sec are
 * durations in seconds; the rest are plain counts.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Limits the backend applies; the help pages quote them. A value the backend leaves out keeps its
 * default here.
 */
public class Limit implements Parcelable {

    /**
     * Default 60 seconds, one minute.
     */
    private int coupleInviteIntervalSec = 60;
    /**
     * 3 * 86400 = 259200 seconds, three full days. This is the largest default here and fits
     * easily in an int.
     */
    private int coupleBreakNeedSec = 3 * 86400;
    /**
     * 24 * 3600 = 86400 seconds, one day, the same length as one of the three days above but
     * written in hours.
     */
    private int coupleBreakSec = 24 * 3600;
    /**
     * The per-month and per-day maximums below are plain counts with no check that they stay
     * positive.
     */
    private int mensesMaxPerMonth = 5;
    private int shyMaxPerDay = 10;
    private int sleepMaxPerDay = 5;
    /**
     * 10 * 60 = 600 seconds, ten minutes. Together with the maximum below it forms a range from
     * 600 to 86400 seconds.
     */
    private int noteSleepSuccessMinSec = 10 * 60;
    /**
     * 24 * 3600 = 86400 seconds, one day. Nothing here checks that it stays above the minimum
     * above.
     */
    private int noteSleepSuccessMaxSec = 24 * 3600;
    private int souvenirForeignYearCount = 10;
    /**
     * The six travel counts default to 10, 9, 3, 5, 5 and 5 and are independent of one another.
     */
    private int travelPlaceCount = 10;
    private int travelAlbumCount = 9;
    private int travelVideoCount = 3;
    private int travelFoodCount = 5;
    private int travelMovieCount = 5;
    private int travelDiaryCount = 5;
    /**
     * The three coin-sign values default to 5, 20 and 1. Nothing in this class checks that the
     * minimum stays at or below the maximum, or that the increase is positive.
     */
    private int coinSignMinCount = 5;
    private int coinSignMaxCount = 20;
    private int coinSignIncreaseCount = 1;

    public Limit() {
    }

    public int getCoupleInviteIntervalSec() {
        return coupleInviteIntervalSec;
    }

    public void setCoupleInviteIntervalSec(int coupleInviteIntervalSec) {
        this.coupleInviteIntervalSec = coupleInviteIntervalSec;
    }

    public int getCoupleBreakNeedSec() {
        return coupleBreakNeedSec;
    }

    public void setCoupleBreakNeedSec(int coupleBreakNeedSec) {
        this.coupleBreakNeedSec = coupleBreakNeedSec;
    }

    public int getCoupleBreakSec() {
        return coupleBreakSec;
    }

    public void setCoupleBreakSec(int coupleBreakSec) {
        this.coupleBreakSec = coupleBreakSec;
    }

    public int getMensesMaxPerMonth() {
        return mensesMaxPerMonth;
    }

    public void setMensesMaxPerMonth(int mensesMaxPerMonth) {
        this.mensesMaxPerMonth = mensesMaxPerMonth;
    }

    public int getShyMaxPerDay() {
        return shyMaxPerDay;
    }

    public void setShyMaxPerDay(int shyMaxPerDay) {
        this.shyMaxPerDay = shyMaxPerDay;
    }

    public int getSleepMaxPerDay() {
        return sleepMaxPerDay;
    }

    public void setSleepMaxPerDay(int sleepMaxPerDay) {
        this.sleepMaxPerDay = sleepMaxPerDay;
    }

    public int getNoteSleepSuccessMinSec() {
        return noteSleepSuccessMinSec;
    }

    public void setNoteSleepSuccessMinSec(int noteSleepSuccessMinSec) {
        this.noteSleepSuccessMinSec = noteSleepSuccessMinSec;
    }

    public int getNoteSleepSuccessMaxSec() {
        return noteSleepSuccessMaxSec;
    }

    public void setNoteSleepSuccessMaxSec(int noteSleepSuccessMaxSec) {
        this.noteSleepSuccessMaxSec = noteSleepSuccessMaxSec;
    }

    public int getSouvenirForeignYearCount() {
        return souvenirForeignYearCount;
    }

    public void setSouvenirForeignYearCount(int souvenirForeignYearCount) {
        this.souvenirForeignYearCount = souvenirForeignYearCount;
    }

    public int getTravelPlaceCount() {
        return travelPlaceCount;
    }

    public void setTravelPlaceCount(int travelPlaceCount) {
        this.travelPlaceCount = travelPlaceCount;
    }

    public int getTravelAlbumCount() {
        return travelAlbumCount;
    }

    public void setTravelAlbumCount(int travelAlbumCount) {
        this.travelAlbumCount = travelAlbumCount;
    }

    public int getTravelVideoCount() {
        return travelVideoCount;
    }

    public void setTravelVideoCount(int travelVideoCount) {
        this.travelVideoCount = travelVideoCount;
    }

    public int getTravelFoodCount() {
        return travelFoodCount;
    }

    public void setTravelFoodCount(int travelFoodCount) {
        this.travelFoodCount = travelFoodCount;
    }

    public int getTravelMovieCount() {
        return travelMovieCount;
    }

    public void setTravelMovieCount(int travelMovieCount) {
        this.travelMovieCount = travelMovieCount;
    }

    public int getTravelDiaryCount() {
        return travelDiaryCount;
    }

    public void setTravelDiaryCount(int travelDiaryCount) {
        this.travelDiaryCount = travelDiaryCount;
    }

    public int getCoinSignMinCount() {
        return coinSignMinCount;
    }

    public void setCoinSignMinCount(int coinSignMinCount) {
        this.coinSignMinCount = coinSignMinCount;
    }

    public int getCoinSignMaxCount() {
        return coinSignMaxCount;
    }

    public void setCoinSignMaxCount(int coinSignMaxCount) {
        this.coinSignMaxCount = coinSignMaxCount;
    }

    public int getCoinSignIncreaseCount() {
        return coinSignIncreaseCount;
    }

    public void setCoinSignIncreaseCount(int coinSignIncreaseCount) {
        this.coinSignIncreaseCount = coinSignIncreaseCount;
    }

    /**
     * 0 means the parcelled data holds no file descriptors, which is true here since every field
     * is an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are eighteen writeInt calls, and the Parcel constructor makes eighteen readInt
        // calls in the same field order. Adding a limit means adding one line to each method at
        // matching positions; a missed line shifts every value after it.
        dest.writeInt(this.coupleInviteIntervalSec);
        dest.writeInt(this.coupleBreakNeedSec);
        dest.writeInt(this.coupleBreakSec);
        dest.writeInt(this.mensesMaxPerMonth);
        dest.writeInt(this.shyMaxPerDay);
        dest.writeInt(this.sleepMaxPerDay);
        dest.writeInt(this.noteSleepSuccessMinSec);
        dest.writeInt(this.noteSleepSuccessMaxSec);
        dest.writeInt(this.souvenirForeignYearCount);
        dest.writeInt(this.travelPlaceCount);
        dest.writeInt(this.travelAlbumCount);
        dest.writeInt(this.travelVideoCount);
        dest.writeInt(this.travelFoodCount);
        dest.writeInt(this.travelMovieCount);
        dest.writeInt(this.travelDiaryCount);
        dest.writeInt(this.coinSignMinCount);
        dest.writeInt(this.coinSignMaxCount);
        dest.writeInt(this.coinSignIncreaseCount);
    }

    /**
     * Every field is assigned from the Parcel, so the initialiser defaults are replaced by
     * whatever the sender held. If the sender still had defaults, the same values arrive.
     */
    protected Limit(Parcel in) {
        this.coupleInviteIntervalSec = in.readInt();
        this.coupleBreakNeedSec = in.readInt();
        this.coupleBreakSec = in.readInt();
        this.mensesMaxPerMonth = in.readInt();
        this.shyMaxPerDay = in.readInt();
        this.sleepMaxPerDay = in.readInt();
        this.noteSleepSuccessMinSec = in.readInt();
        this.noteSleepSuccessMaxSec = in.readInt();
        this.souvenirForeignYearCount = in.readInt();
        this.travelPlaceCount = in.readInt();
        this.travelAlbumCount = in.readInt();
        this.travelVideoCount = in.readInt();
        this.travelFoodCount = in.readInt();
        this.travelMovieCount = in.readInt();
        this.travelDiaryCount = in.readInt();
        this.coinSignMinCount = in.readInt();
        this.coinSignMaxCount = in.readInt();
        this.coinSignIncreaseCount = in.readInt();
    }

    public static final Creator<Limit> CREATOR = new Creator<Limit>() {
        @Override
        public Limit createFromParcel(Parcel source) {
            return new Limit(source);
        }

        @Override
        public Limit[] newArray(int size) {
            return new Limit[size];
        }
    };
}
