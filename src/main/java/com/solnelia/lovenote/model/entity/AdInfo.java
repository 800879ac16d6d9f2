/*
 * Carries two advertising identifiers and makes them Parcelable so Android can flatten them into a
 * Parcel and rebuild them through CREATOR.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdInfo implements Parcelable {

    private String appId;
    private String topicPostPosId;

    public AdInfo() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTopicPostPosId() {
        return topicPostPosId;
    }

    public void setTopicPostPosId(String topicPostPosId) {
        this.topicPostPosId = topicPostPosId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must handle appId and then topicPostPosId in
        // the same order, since a Parcel stores no field names; a new field has to be added at the
        // same position in both.
        dest.writeString(this.appId);
        dest.writeString(this.topicPostPosId);
    }

    protected AdInfo(Parcel in) {
        this.appId = in.readString();
        this.topicPostPosId = in.readString();
    }

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
