/*
 * Holds two counters, new notices and new versions, and parcels them as two ints. The Parcel
 * constructor reads them in the order writeToParcel writes them, notice count first. Swapping
 * either pair would silently exchange the two values rather than fail.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonCount implements Parcelable {

    /**
     * Both counters are 0 on an object built with the no-argument constructor and never set.
     */
    private int noticeNewCount;
    private int versionNewCount;

    public CommonCount() {
    }

    public int getNoticeNewCount() {
        return noticeNewCount;
    }

    public void setNoticeNewCount(int noticeNewCount) {
        this.noticeNewCount = noticeNewCount;
    }

    public int getVersionNewCount() {
        return versionNewCount;
    }

    public void setVersionNewCount(int versionNewCount) {
        this.versionNewCount = versionNewCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noticeNewCount);
        dest.writeInt(this.versionNewCount);
    }

    protected CommonCount(Parcel in) {
        this.noticeNewCount = in.readInt();
        this.versionNewCount = in.readInt();
    }

    public static final Creator<CommonCount> CREATOR = new Creator<CommonCount>() {
        @Override
        public CommonCount createFromParcel(Parcel source) {
            return new CommonCount(source);
        }

        @Override
        public CommonCount[] newArray(int size) {
            return new CommonCount[size];
        }
    };
}
