/*
 * Holds a happenAt long and two strings, safe and desc, over the BaseCP fields, and copies them
 * through a Parcel. Writing and reading follow one fixed order: BaseCP, then long, string, string.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Shy extends BaseCP implements Parcelable {

    private long happenAt;
    private String safe;
    private String desc;

    public Shy() {
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public String getSafe() {
        return safe;
    }

    public void setSafe(String safe) {
        this.safe = safe;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.happenAt);
        // safe and desc are both strings, so swapping their order on one side would not fail; the
        // two values would just trade places.
        dest.writeString(this.safe);
        dest.writeString(this.desc);
    }

    /**
     * Rebuilds from a Parcel made by writeToParcel; super(in) consumes BaseCP's fields before this
     * class reads its own.
     */
    protected Shy(Parcel in) {
        super(in);
        this.happenAt = in.readLong();
        this.safe = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<Shy> CREATOR = new Creator<Shy>() {
        @Override
        public Shy createFromParcel(Parcel source) {
            return new Shy(source);
        }

        @Override
        public Shy[] newArray(int size) {
            return new Shy[size];
        }
    };
}
