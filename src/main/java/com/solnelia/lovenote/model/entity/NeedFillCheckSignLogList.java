/*
 * Carries one sign-in record that can be made up later, with year, month and day split out
 * alongside the raw date string, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair that writes and reads the same nine fields
 * in the same order. CREATOR hands that constructor to the platform when unparceling.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

// 需要补签的签到记录
public class NeedFillCheckSignLogList implements Parcelable {
    /**
     * The date is kept both as these three ints and as signDate. Nothing here keeps them
     * consistent, so calling a setter on one side leaves the other unchanged.
     */
    private int year;
    private int month;
    private int day;

    private long id;//签到记录主键ID
    private String signDate;//签到日期
    private String coupleSignEntranceId;//签到入口ID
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
        // Zero tells the platform the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeLong(this.id);
        // Null strings are allowed: Parcel.writeString records null and readString returns it.
        dest.writeString(this.signDate);
        dest.writeString(this.coupleSignEntranceId);
        dest.writeInt(this.isFillCheck);
        dest.writeLong(this.coupleId);
        dest.writeLong(this.userId);
    }

    public NeedFillCheckSignLogList() {
    }

    /**
     * Reads from the parcel's current position, so it only works on data laid out by writeToParcel
     * above.
     */
    protected NeedFillCheckSignLogList(Parcel in) {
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

    public static final Parcelable.Creator<NeedFillCheckSignLogList> CREATOR = new Parcelable.Creator<NeedFillCheckSignLogList>() {
        @Override
        public NeedFillCheckSignLogList createFromParcel(Parcel source) {
            return new NeedFillCheckSignLogList(source);
        }

        @Override
        public NeedFillCheckSignLogList[] newArray(int size) {
            return new NeedFillCheckSignLogList[size];
        }
    };
}
