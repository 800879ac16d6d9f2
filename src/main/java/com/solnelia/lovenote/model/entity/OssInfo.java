/*
 * Wraps a single int setting and lets it cross an Android Parcel; the Parcel holds just that one
 * int, with no parent part written or read.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How often the file storage access is refreshed, in seconds.
 */
public class OssInfo implements Parcelable {

    /**
     * Defaults to 0 on a new instance; the class does not check for zero or negative values, and
     * CREATOR rebuilds it from the one int written below.
     */
    private int ossRefreshSec;

    public OssInfo() {
    }

    public int getOssRefreshSec() {
        return ossRefreshSec;
    }

    public void setOssRefreshSec(int ossRefreshSec) {
        this.ossRefreshSec = ossRefreshSec;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ossRefreshSec);
    }

    protected OssInfo(Parcel in) {
        this.ossRefreshSec = in.readInt();
    }

    public static final Creator<OssInfo> CREATOR = new Creator<OssInfo>() {
        @Override
        public OssInfo createFromParcel(Parcel source) {
            return new OssInfo(source);
        }

        @Override
        public OssInfo[] newArray(int size) {
            return new OssInfo[size];
        }
    };
}
