/*
 * Holds an app version description: an int versionCode, a versionName, an update log text and an
 * updateUrl string. These are parcelled after the BaseObj superclass fields. writeToParcel and the
 * protected constructor both use one int followed by three strings, and CREATOR sends unparcelling
 * through that constructor.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Version extends BaseObj implements Parcelable {

    /**
     * versionCode is the only numeric field, and it stays 0 on a new Version until it is set.
     */
    private int versionCode;
    private String versionName;
    private String updateLog;
    private String updateUrl;

    public Version() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.versionCode);
        // The three strings share a type, so reordering them on only one side would still read
        // without error. It would just misplace values, for example putting the update log into
        // versionName.
        dest.writeString(this.versionName);
        dest.writeString(this.updateLog);
        dest.writeString(this.updateUrl);
    }

    /**
     * super(in) runs first because the BaseObj fields come before versionCode in the parcel.
     */
    protected Version(Parcel in) {
        super(in);
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.updateLog = in.readString();
        this.updateUrl = in.readString();
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
