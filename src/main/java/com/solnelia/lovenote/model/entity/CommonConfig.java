/*
 * Carries one backend setting, the official web address, so it can pass between Android components
 * in a Parcel. The only field is written as a string and read back the same way, and a null
 * address comes back as null.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings the backend hands out; officialWeb is the site shared links point at.
 */
public class CommonConfig implements Parcelable {

    private String officialWeb;

    public CommonConfig() {
    }

    public String getOfficialWeb() {
        return officialWeb;
    }

    public void setOfficialWeb(String officialWeb) {
        this.officialWeb = officialWeb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.officialWeb);
    }

    /**
     * Reads the single string that writeToParcel wrote; a field added later must be written and
     * read at the same position.
     */
    protected CommonConfig(Parcel in) {
        this.officialWeb = in.readString();
    }

    public static final Creator<CommonConfig> CREATOR = new Creator<CommonConfig>() {
        @Override
        public CommonConfig createFromParcel(Parcel source) {
            return new CommonConfig(source);
        }

        @Override
        public CommonConfig[] newArray(int size) {
            return new CommonConfig[size];
        }
    };
}
