/*
 * Records one break of a promise over BaseCP as a promise id, text and a happenAt long, and
 * round-trips them through a Parcel. The link is kept as a bare long id rather than a nested
 * object, so the parcel never carries the promise itself.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PromiseBreak extends BaseCP implements Parcelable {

    /**
     * A plain id that defaults to 0 when unset; nothing here checks that it refers to an existing
     * record.
     */
    private long promiseId;
    private String contentText;
    private long happenAt;

    public PromiseBreak() {
    }

    public long getPromiseId() {
        return promiseId;
    }

    public void setPromiseId(long promiseId) {
        this.promiseId = promiseId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.promiseId);
        dest.writeString(this.contentText);
        dest.writeLong(this.happenAt);
    }

    /**
     * Mirrors writeToParcel exactly: BaseCP's fields first, then long, string, long.
     */
    protected PromiseBreak(Parcel in) {
        super(in);
        this.promiseId = in.readLong();
        this.contentText = in.readString();
        this.happenAt = in.readLong();
    }

    public static final Creator<PromiseBreak> CREATOR = new Creator<PromiseBreak>() {
        @Override
        public PromiseBreak createFromParcel(Parcel source) {
            return new PromiseBreak(source);
        }

        @Override
        public PromiseBreak[] newArray(int size) {
            return new PromiseBreak[size];
        }
    };
}
