/*
 * Holds one entry of amounts, a day count, sort and group numbers, status and subscription flags,
 * display message strings and a selection flag, and passes it between Android components as a
 * Parcelable. Setters fill it. writeToParcel flattens all fifteen fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipGoods implements Parcelable {

    /**
     * Stored as float, so a value such as 19.9 is held only approximately; the parcel keeps the
     * float bits exactly as they are.
     */
    private float amount;
    private float oldAmount;
    private int days;
    private int sort;
    private int groupType;
    private boolean status;
    /**
     * Written to the parcel as well, so a selection made before the object is passed on is kept on
     * the other side.
     */
    private boolean isSelect;
    private boolean subscriptions;
    private String title;
    private String averagePriceMsg;
    private String daysMsg;
    private String retroactiveCardMsg;
    private String subscriptionsTitle;
    private String subscriptionsMsg;
    private String topLeftMsg;

    /**
     * Leaves all fields at their defaults: 0 for the numbers, false for the flags and null for the
     * strings.
     */
    public VipGoods() {
    }

    public float getAmount() {
        return amount;
    }

    public String getAveragePriceMsg() {
        return averagePriceMsg;
    }

    public int getDays() {
        return days;
    }

    public String getDaysMsg() {
        return daysMsg;
    }

    public int getGroupType() {
        return groupType;
    }

    public float getOldAmount() {
        return oldAmount;
    }

    public String getRetroactiveCardMsg() {
        return retroactiveCardMsg;
    }

    public int getSort() {
        return sort;
    }

    public String getSubscriptionsMsg() {
        return subscriptionsMsg;
    }

    public String getSubscriptionsTitle() {
        return subscriptionsTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTopLeftMsg() {
        return topLeftMsg;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isSubscriptions() {
        return subscriptions;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAveragePriceMsg(String averagePriceMsg) {
        this.averagePriceMsg = averagePriceMsg;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDaysMsg(String daysMsg) {
        this.daysMsg = daysMsg;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setOldAmount(float oldAmount) {
        this.oldAmount = oldAmount;
    }

    public void setRetroactiveCardMsg(String retroactiveCardMsg) {
        this.retroactiveCardMsg = retroactiveCardMsg;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSubscriptions(boolean subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setSubscriptionsMsg(String subscriptionsMsg) {
        this.subscriptionsMsg = subscriptionsMsg;
    }

    public void setSubscriptionsTitle(String subscriptionsTitle) {
        this.subscriptionsTitle = subscriptionsTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopLeftMsg(String topLeftMsg) {
        this.topLeftMsg = topLeftMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is title, days, daysMsg, oldAmount before amount, sort, groupType, the
        // status and subscriptions bytes, the five message strings, and isSelect last.
        dest.writeString(this.title);
        dest.writeInt(this.days);
        dest.writeString(this.daysMsg);
        dest.writeFloat(this.oldAmount);
        dest.writeFloat(this.amount);
        dest.writeInt(this.sort);
        dest.writeInt(this.groupType);
        // Each boolean is one byte, 1 or 0; the constructor maps any nonzero byte to true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subscriptions ? (byte) 1 : (byte) 0);
        dest.writeString(this.subscriptionsMsg);
        dest.writeString(this.subscriptionsTitle);
        dest.writeString(this.averagePriceMsg);
        dest.writeString(this.retroactiveCardMsg);
        dest.writeString(this.topLeftMsg);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Follows writeToParcel step for step; swapping the oldAmount and amount reads, for example,
     * would not fail but would quietly exchange the two values.
     */
    protected VipGoods(Parcel in) {
        this.title = in.readString();
        this.days = in.readInt();
        this.daysMsg = in.readString();
        this.oldAmount = in.readFloat();
        this.amount = in.readFloat();
        this.sort = in.readInt();
        this.groupType = in.readInt();
        this.status = in.readByte() != 0;
        this.subscriptions = in.readByte() != 0;
        this.subscriptionsMsg = in.readString();
        this.subscriptionsTitle = in.readString();
        this.averagePriceMsg = in.readString();
        this.retroactiveCardMsg = in.readString();
        this.topLeftMsg = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild VipGoods from a Parcel, such as Intent extras; newArray returns an
     * array of nulls.
     */
    public static final Creator<VipGoods> CREATOR = new Creator<VipGoods>() {
        @Override
        public VipGoods createFromParcel(Parcel source) {
            return new VipGoods(source);
        }

        @Override
        public VipGoods[] newArray(int size) {
            return new VipGoods[size];
        }
    };
}
