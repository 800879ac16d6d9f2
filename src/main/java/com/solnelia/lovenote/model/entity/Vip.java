/*
 * Holds a VIP record with fromType, expireDays, an expireAt long and a wallPaperCount. It is
 * usable both as a Parcelable and as a multi-type list item. The parcel carries the superclass
 * data followed by int, int, long, int. getItemType sorts records into two view types by the
 * inherited isMine() result.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A VIP record: from when, for how many days, until when (seconds). Type 1 is mine, 2 my partner's.
 */
public class Vip extends BaseCP implements Parcelable, MultiItemEntity {

    private int fromType;
    private int expireDays;
    /**
     * expireAt is a long while expireDays is an int. The class stores both as given and never
     * derives one from the other.
     */
    private long expireAt;
    private int wallPaperCount;

    public Vip() {
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public int getWallPaperCount() {
        return wallPaperCount;
    }

    public void setWallPaperCount(int wallPaperCount) {
        this.wallPaperCount = wallPaperCount;
    }

    /**
     * The result depends only on the inherited isMine(); none of the VIP fields affect the item
     * type.
     */
    @Override
    public int getItemType() {
        return isMine()?1:2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.fromType);
        dest.writeInt(this.expireDays);
        // expireAt is the single long among three ints. The reader must call readLong at the same
        // position, or every later value is wrong.
        dest.writeLong(this.expireAt);
        dest.writeInt(this.wallPaperCount);
    }

    protected Vip(Parcel in) {
        super(in);
        this.fromType = in.readInt();
        this.expireDays = in.readInt();
        this.expireAt = in.readLong();
        this.wallPaperCount = in.readInt();
    }

    public static final Creator<Vip> CREATOR = new Creator<Vip>() {
        @Override
        public Vip createFromParcel(Parcel source) {
            return new Vip(source);
        }

        @Override
        public Vip[] newArray(int size) {
            return new Vip[size];
        }
    };
}
