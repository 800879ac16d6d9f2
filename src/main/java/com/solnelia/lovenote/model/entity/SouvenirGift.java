/*
 * Pairs a souvenir with one gift for a year over BaseCP, keeping both the gift id and the Gift
 * object. It sends them through a Parcel after BaseCP's fields as long, int, long, then the nested
 * Gift. The reader and the writer list the same four values in the same order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirGift extends BaseCP implements Parcelable {

    private long souvenirId;
    /**
     * Any int is accepted; there is no range check.
     */
    private int year;
    private long giftId;
    private Gift gift;

    public SouvenirGift() {
    }

    public long getSouvenirId() {
        return souvenirId;
    }

    public void setSouvenirId(long souvenirId) {
        this.souvenirId = souvenirId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.souvenirId);
        dest.writeInt(this.year);
        dest.writeLong(this.giftId);
        // Nests the Gift with its class name so that readParcelable can find Gift's CREATOR.
        dest.writeParcelable(this.gift, flags);
    }

    /**
     * super(in) must run first because BaseCP's fields sit at the front of the parcel, ahead of
     * the souvenir id.
     */
    protected SouvenirGift(Parcel in) {
        super(in);
        this.souvenirId = in.readLong();
        this.year = in.readInt();
        this.giftId = in.readLong();
        this.gift = in.readParcelable(Gift.class.getClassLoader());
    }

    public static final Creator<SouvenirGift> CREATOR = new Creator<SouvenirGift>() {
        @Override
        public SouvenirGift createFromParcel(Parcel source) {
            return new SouvenirGift(source);
        }

        @Override
        public SouvenirGift[] newArray(int size) {
            return new SouvenirGift[size];
        }
    };
}
