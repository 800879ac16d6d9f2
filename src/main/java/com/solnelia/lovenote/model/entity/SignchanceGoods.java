/*
 * Describes a purchasable bundle of sign-in chances: title, chance count, price, sort order, group
 * type and a status flag, passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the six fields in one fixed order, and CREATOR rebuilds instances from that
 * order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

// 签到机会商品信息
public class SignchanceGoods implements Parcelable {
    private String title;//签到商品的标题
    private int count;//签到机会数量
    private double amount;//签到商品金额
    private int sort;//排序顺序
    private int groupType;//分组类型
    private boolean status;//状态

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeDouble(this.amount);
        dest.writeInt(this.sort);
        dest.writeInt(this.groupType);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
    }

    public SignchanceGoods() {
    }

    /**
     * The field order title, count, amount, sort, groupType, status must match writeToParcel.
     * Reading amount as an int instead of a double would misalign every later field.
     */
    protected SignchanceGoods(Parcel in) {
        this.title = in.readString();
        this.count = in.readInt();
        this.amount = in.readDouble();
        this.sort = in.readInt();
        this.groupType = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written above gives status true.
        this.status = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SignchanceGoods> CREATOR = new Parcelable.Creator<SignchanceGoods>() {
        @Override
        public SignchanceGoods createFromParcel(Parcel source) {
            return new SignchanceGoods(source);
        }

        @Override
        public SignchanceGoods[] newArray(int size) {
            return new SignchanceGoods[size];
        }
    };
}
