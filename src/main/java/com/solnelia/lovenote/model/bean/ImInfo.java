/*
 * Carries a userId and an avatar string and makes them Parcelable so Android can pass them between
 * components. writeToParcel writes userId and then avatar, the protected Parcel constructor reads
 * them back in that order, and CREATOR calls that constructor to rebuild instances.
 */
package com.solnelia.lovenote.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImInfo implements Parcelable {
    private String userId;
    private String avatar;

    /**
     * The public no-argument constructor lets code make an empty instance and fill it through the
     * setters.
     */
    public ImInfo() {}

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
    }

    /**
     * The reads must follow the write order in writeToParcel; swapping them would put the avatar
     * value into userId.
     */
    protected ImInfo(Parcel in) {
        this.userId = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<ImInfo> CREATOR = new Parcelable.Creator<ImInfo>() {
        @Override
        public ImInfo createFromParcel(Parcel source) {
            return new ImInfo(source);
        }

        @Override
        public ImInfo[] newArray(int size) {
            return new ImInfo[size];
        }
    };
}
