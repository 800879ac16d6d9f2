/*
 * Carries one sign-in record across Android components as a Parcelable: the date split into year,
 * month and day plus the raw date string, the entry id, the make-up flag, and the couple and user
 * ids. Its nine fields and their parcel order match NeedFillCheckSignLogList exactly. The two
 * types are still separate, and each CREATOR produces only its own class.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

// 签到记录
public class SignLogList implements Parcelable {
    /**
     * These ints are independent of signDate; setting one does not update the other.
     */
    private int year;
    private int month;
    private int day;

    private long id;//签到记录主键ID
    private String signDate;//签到日期
    private String coupleSignEntranceId;//签到入口ID
    /**
     * Stored and parcelled as a plain int, so any value a caller sets comes back unchanged.
     */
    private int isFillCheck;//是否补签
    private long coupleId;//情侣ID
    private long userId;//用户Id

    public long getCoupleId() {
        return coupleId;
    }

    public String getCoupleSignEntranceId() {
        return coupleSignEntranceId;
    }

    public int getDay() {
        return day;
    }

    public long getId() {
        return id;
    }

    public int getIsFillCheck() {
        return isFillCheck;
    }

    public int getMonth() {
        return month;
    }

    public String getSignDate() {
        return signDate;
    }

    public long getUserId() {
        return userId;
    }

    public int getYear() {
        return year;
    }

    public void setCoupleId(long coupleId) {
        this.coupleId = coupleId;
    }

    public void setCoupleSignEntranceId(String coupleSignEntranceId) {
        this.coupleSignEntranceId = coupleSignEntranceId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFillCheck(int isFillCheck) {
        this.isFillCheck = isFillCheck;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeLong(this.id);
        dest.writeString(this.signDate);
        dest.writeString(this.coupleSignEntranceId);
        dest.writeInt(this.isFillCheck);
        dest.writeLong(this.coupleId);
        dest.writeLong(this.userId);
    }

    public SignLogList() {
    }

    /**
     * Reads from wherever the parcel currently points, so the data must come from this class's
     * writeToParcel.
     */
    protected SignLogList(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.id = in.readLong();
        this.signDate = in.readString();
        this.coupleSignEntranceId = in.readString();
        this.isFillCheck = in.readInt();
        this.coupleId = in.readLong();
        this.userId = in.readLong();
    }

    public static final Parcelable.Creator<SignLogList> CREATOR = new Parcelable.Creator<SignLogList>() {
        @Override
        public SignLogList createFromParcel(Parcel source) {
            return new SignLogList(source);
        }

        @Override
        public SignLogList[] newArray(int size) {
            return new SignLogList[size];
        }
    };
}
