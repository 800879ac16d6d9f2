/*
 * Models a promise record over BaseCP: a happenId, text, a happenAt long and a break counter.
 * writeToParcel and the Parcel constructor form one pair: BaseCP's fields first, then long,
 * string, long, int. Adding a field means inserting it at the same spot in both methods.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Promise extends BaseCP implements Parcelable {

    private long happenId;
    private String contentText;
    private long happenAt;
    /**
     * A plain stored count; setBreakCount accepts any int, including negative values, and nothing
     * here recomputes it.
     */
    private int breakCount;

    public Promise() {
    }

    public long getHappenId() {
        return happenId;
    }

    public void setHappenId(long happenId) {
        this.happenId = happenId;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public int getBreakCount() {
        return breakCount;
    }

    public void setBreakCount(int breakCount) {
        this.breakCount = breakCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.happenId);
        dest.writeString(this.contentText);
        dest.writeLong(this.happenAt);
        dest.writeInt(this.breakCount);
    }

    /**
     * Reads fields back in write order. Swapping happenId and happenAt would still compile and
     * run, but it would silently exchange the two longs.
     */
    protected Promise(Parcel in) {
        super(in);
        this.happenId = in.readLong();
        this.contentText = in.readString();
        this.happenAt = in.readLong();
        this.breakCount = in.readInt();
    }

    public static final Creator<Promise> CREATOR = new Creator<Promise>() {
        @Override
        public Promise createFromParcel(Parcel source) {
            return new Promise(source);
        }

        @Override
        public Promise[] newArray(int size) {
            return new Promise[size];
        }
    };
}
