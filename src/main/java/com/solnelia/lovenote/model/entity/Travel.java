/*
 * Holds a travel record with a title and a happenAt long, parcelled as the superclass data
 * followed by a string and a long.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Travel extends BaseCP implements Parcelable {

    private String title;
    private long happenAt;

    public Travel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The constructor reads title and then happenAt. Changing the order on only one side would
        // put the reader out of step with the parcel.
        dest.writeString(this.title);
        dest.writeLong(this.happenAt);
    }

    /**
     * super(in) must run first because the superclass data sits ahead of title in the parcel that
     * writeToParcel produces.
     */
    protected Travel(Parcel in) {
        super(in);
        this.title = in.readString();
        this.happenAt = in.readLong();
    }

    public static final Creator<Travel> CREATOR = new Creator<Travel>() {
        @Override
        public Travel createFromParcel(Parcel source) {
            return new Travel(source);
        }

        @Override
        public Travel[] newArray(int size) {
            return new Travel[size];
        }
    };
}
