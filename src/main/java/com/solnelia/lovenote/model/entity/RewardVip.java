/*
 * Holds a type code and a text string and passes them through a Parcel in that order, int then
 * string. It does not extend BaseCP, so no shared fields come first in the parcel.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A VIP offer shown on the home screen: type 1 free VIP given, 2/3 an offer to buy.
 */
public class RewardVip implements Parcelable {

    /**
     * Not checked against any set of codes; any int is stored and parcelled unchanged.
     */
    private int type;
    private String text;

    public RewardVip() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
    }

    /**
     * Must read the int before the string, mirroring writeToParcel; reading them the other way
     * round would misread the stream.
     */
    protected RewardVip(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
    }

    public static final Creator<RewardVip> CREATOR = new Creator<RewardVip>() {
        @Override
        public RewardVip createFromParcel(Parcel source) {
            return new RewardVip(source);
        }

        @Override
        public RewardVip[] newArray(int size) {
            return new RewardVip[size];
        }
    };
}
