/*
 * Describes one contest round, layered on BaseObj: its kind, number, title, time window, coin
 * change and three running totals. writeToParcel writes the base part and then nine fields in
 * declaration order, and the Parcel constructor reads them in that order. Ints, longs and the
 * title string are interleaved, so a read out of place would misread bytes across types, not only
 * swap values.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One round of a contest (kind 100 photos, 200 letters).
 */
public class MatchPeriod extends BaseObj implements Parcelable {

    private int kind;
    /**
     * period is a plain int number for the round and is independent of kind.
     */
    private int period;
    private String title;
    /**
     * startAt and endAt are longs; nothing here checks that startAt comes before endAt.
     */
    private long startAt;
    private long endAt;
    /**
     * A single signed int with no range or sign check.
     */
    private int coinChange;
    /**
     * worksCount, coinCount and pointCount are round-level totals that stay 0 until set.
     */
    private int worksCount;
    private int coinCount;
    private int pointCount;

    public MatchPeriod() {
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public int getCoinChange() {
        return coinChange;
    }

    public void setCoinChange(int coinChange) {
        this.coinChange = coinChange;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.kind);
        dest.writeInt(this.period);
        // The title is the only object field; a null title is written as null and read back as
        // null.
        dest.writeString(this.title);
        dest.writeLong(this.startAt);
        dest.writeLong(this.endAt);
        dest.writeInt(this.coinChange);
        dest.writeInt(this.worksCount);
        dest.writeInt(this.coinCount);
        dest.writeInt(this.pointCount);
    }

    protected MatchPeriod(Parcel in) {
        super(in);
        this.kind = in.readInt();
        this.period = in.readInt();
        this.title = in.readString();
        this.startAt = in.readLong();
        this.endAt = in.readLong();
        this.coinChange = in.readInt();
        this.worksCount = in.readInt();
        this.coinCount = in.readInt();
        this.pointCount = in.readInt();
    }

    public static final Creator<MatchPeriod> CREATOR = new Creator<MatchPeriod>() {
        @Override
        public MatchPeriod createFromParcel(Parcel source) {
            return new MatchPeriod(source);
        }

        @Override
        public MatchPeriod[] newArray(int size) {
            return new MatchPeriod[size];
        }
    };
}
