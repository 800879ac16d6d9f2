/*
 * Bundles nine on/off switches for home tabs and extra entries and lets them travel between
 * Android components as a Parcel. The switches are written as bytes in declaration order and read
 * back in that same order, so the writes and reads must stay in step. Nothing comes from a parent
 * class; the Parcel holds only these nine values.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which home tabs and "more" entries are shown.
 */
public class ModelShow implements Parcelable {

    /**
     * All nine default to false on an instance built with the no-arg constructor.
     */
    private boolean couple;
    private boolean note;
    private boolean watchTogether;
    private boolean topic;
    private boolean more;
    private boolean marketPay;
    private boolean moreVip;
    private boolean moreCoin;
    private boolean moreMatch;

    /**
     * Used where the values come from the setters; the Parcel constructor below is the other way
     * to build one.
     */
    public ModelShow() {
    }

    public boolean isCouple() {
        return couple;
    }

    public void setCouple(boolean couple) {
        this.couple = couple;
    }

    public boolean isNote() {
        return note;
    }

    public void setNote(boolean note) {
        this.note = note;
    }

    public boolean isWatchTogether() {
        return watchTogether;
    }

    public void setWatchTogether(boolean watchTogether) {
        this.watchTogether = watchTogether;
    }

    public boolean isTopic() {
        return topic;
    }

    public void setTopic(boolean topic) {
        this.topic = topic;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public boolean isMarketPay() {
        return marketPay;
    }

    public void setMarketPay(boolean marketPay) {
        this.marketPay = marketPay;
    }

    public boolean isMoreVip() {
        return moreVip;
    }

    public void setMoreVip(boolean moreVip) {
        this.moreVip = moreVip;
    }

    public boolean isMoreCoin() {
        return moreCoin;
    }

    public void setMoreCoin(boolean moreCoin) {
        this.moreCoin = moreCoin;
    }

    public boolean isMoreMatch() {
        return moreMatch;
    }

    public void setMoreMatch(boolean moreMatch) {
        this.moreMatch = moreMatch;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes byte 1 or 0, and Parcel stores a byte in an int-sized slot, so the
        // nine flags take nine slots.
        dest.writeByte(this.couple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.note ? (byte) 1 : (byte) 0);
        dest.writeByte(this.watchTogether ? (byte) 1 : (byte) 0);
        dest.writeByte(this.topic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.more ? (byte) 1 : (byte) 0);
        dest.writeByte(this.marketPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moreVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moreCoin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moreMatch ? (byte) 1 : (byte) 0);
    }

    protected ModelShow(Parcel in) {
        // Reads in the order writeToParcel wrote; any nonzero byte counts as true, so only 0 gives
        // false.
        this.couple = in.readByte() != 0;
        this.note = in.readByte() != 0;
        this.watchTogether = in.readByte() != 0;
        this.topic = in.readByte() != 0;
        this.more = in.readByte() != 0;
        this.marketPay = in.readByte() != 0;
        this.moreVip = in.readByte() != 0;
        this.moreCoin = in.readByte() != 0;
        this.moreMatch = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates a
     * typed array of nulls of the given size.
     */
    public static final Creator<ModelShow> CREATOR = new Creator<ModelShow>() {
        @Override
        public ModelShow createFromParcel(Parcel source) {
            return new ModelShow(source);
        }

        @Override
        public ModelShow[] newArray(int size) {
            return new ModelShow[size];
        }
    };
}
