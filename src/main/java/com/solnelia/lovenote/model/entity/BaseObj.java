/*
 * Gives stored objects their shared base fields and a Parcel form that subclasses such as
 * Broadcast extend by calling super.writeToParcel first and, when reading back, super(in) first.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields every stored object has: its id, status (0 normal, -1 deleted) and times in seconds.
 */
public class BaseObj implements Parcelable {

    private long id;
    private int status;
    private long createAt;
    private long updateAt;

    public BaseObj() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Only status -1 counts as deleted; any other value, including the default 0 and unknown
     * codes, reads as not deleted.
     */
    public boolean isDelete() {
        return status == -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, status, createAt and updateAt in the exact order the Parcel constructor reads
        // them, and subclasses append their own fields after these four.
        dest.writeLong(this.id);
        dest.writeInt(this.status);
        dest.writeLong(this.createAt);
        dest.writeLong(this.updateAt);
    }

    protected BaseObj(Parcel in) {
        this.id = in.readLong();
        this.status = in.readInt();
        this.createAt = in.readLong();
        this.updateAt = in.readLong();
    }

    /**
     * This CREATOR builds only a plain BaseObj, so each subclass needs its own CREATOR, or
     * unparceling would lose the subclass fields.
     */
    public static final Creator<BaseObj> CREATOR = new Creator<BaseObj>() {
        @Override
        public BaseObj createFromParcel(Parcel source) {
            return new BaseObj(source);
        }

        @Override
        public BaseObj[] newArray(int size) {
            return new BaseObj[size];
        }
    };
}
