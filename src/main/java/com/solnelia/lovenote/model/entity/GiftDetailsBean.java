/*
 * Carries one gift detail record and can be passed between Android components as a Parcelable.
 * writeToParcel writes all nine fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order with matching types. Adding, removing or
 * reordering a field on one side only shifts every later read. Unlike BaseCP, it extends nothing
 * and writes no parent data.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftDetailsBean implements Parcelable {
    private int userId;
    private int coupleId;
    private int id;
    /**
     * createAt is the only long field and must be written with writeLong and read with readLong;
     * mixing in an int call would misalign the fields that follow.
     */
    private long createAt;
    private int fromType;
    /**
     * Money is a double, so an amount such as 0.1 is a binary approximation; writeDouble and
     * readDouble keep its exact bits across the Parcel.
     */
    private double money;
    private String remark;
    private int action;
    private String webShowFromTypeTitle;

    public int getAction() {
        return action;
    }

    public int getCoupleId() {
        return coupleId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getFromType() {
        return fromType;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public int getUserId() {
        return userId;
    }

    public String getWebShowFromTypeTitle() {
        return webShowFromTypeTitle;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCoupleId(int coupleId) {
        this.coupleId = coupleId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWebShowFromTypeTitle(String webShowFromTypeTitle) {
        this.webShowFromTypeTitle = webShowFromTypeTitle;
    }

    /**
     * Leaves every field at zero or null so an instance can be filled through the setters before
     * it is parceled.
     */
    public GiftDetailsBean() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.coupleId);
        dest.writeInt(this.id);
        dest.writeLong(this.createAt);
        dest.writeInt(this.fromType);
        dest.writeDouble(this.money);
        // writeString accepts null and readString gives null back, so remark and
        // webShowFromTypeTitle survive a round trip even when they are unset.
        dest.writeString(this.remark);
        dest.writeInt(this.action);
        dest.writeString(this.webShowFromTypeTitle);
    }

    protected GiftDetailsBean(Parcel in) {
        this.userId = in.readInt();
        this.coupleId = in.readInt();
        this.id = in.readInt();
        this.createAt = in.readLong();
        this.fromType = in.readInt();
        this.money = in.readDouble();
        this.remark = in.readString();
        this.action = in.readInt();
        this.webShowFromTypeTitle = in.readString();
    }

    public static final Creator<GiftDetailsBean> CREATOR = new Creator<GiftDetailsBean>() {
        @Override
        public GiftDetailsBean createFromParcel(Parcel source) {
            return new GiftDetailsBean(source);
        }

        @Override
        public GiftDetailsBean[] newArray(int size) {
            // Returns an array whose slots are all null; the Parcel array reading fills them in.
            return new GiftDetailsBean[size];
        }
    };
}
