/*
 * Holds one coin record on top of BaseCP's fields and moves it through an Android Parcel.
 * writeToParcel writes BaseCP's part first, then kind, change and count. The Parcel constructor
 * reads them back in that same order, and that shared order is the only thing linking the two
 * methods.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coin change (kind says why) and, in my page, the balance in count.
 */
public class Coin extends BaseCP implements Parcelable {

    private int kind;
    private int change;
    private int count;

    public Coin() {
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call must stay first here and in the Parcel constructor, because the base part
        // is read before the three ints; moving either call shifts every value that follows.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.kind);
        dest.writeInt(this.change);
        dest.writeInt(this.count);
    }

    protected Coin(Parcel in) {
        super(in);
        this.kind = in.readInt();
        this.change = in.readInt();
        this.count = in.readInt();
    }

    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel source) {
            return new Coin(source);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };
}
