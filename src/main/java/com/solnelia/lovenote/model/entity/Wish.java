/*
 * Adds content, tmpCreateName, tmpInviteName and an IsPublic int to BaseCP and carries them
 * through a Parcel. writeToParcel writes the BaseCP part first, then the three strings and
 * IsPublic. The Parcel constructor calls super(in) first and reads the fields in the same order,
 * and CREATOR exposes it to Android.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 许愿
 */
public class Wish extends BaseCP implements Parcelable {

    private String content;

    private String tmpCreateName;
    private String tmpInviteName;
    private int IsPublic; //是否公开

    public Wish() {
    }

    public String getContent() {
        return content;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public String getTmpCreateName() {
        return tmpCreateName;
    }

    public String getTmpInviteName() {
        return tmpInviteName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public void setTmpCreateName(String tmpCreateName) {
        this.tmpCreateName = tmpCreateName;
    }

    public void setTmpInviteName(String tmpInviteName) {
        this.tmpInviteName = tmpInviteName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.tmpCreateName);
        dest.writeString(this.tmpInviteName);
        // Writes through getIsPublic() while the constructor assigns the field directly. Both
        // touch the same int, so the write and the read stay symmetric.
        dest.writeInt(this.getIsPublic());
    }

    protected Wish(Parcel in) {
        super(in);
        this.content = in.readString();
        this.tmpCreateName = in.readString();
        this.tmpInviteName = in.readString();
        this.IsPublic = in.readInt();
    }

    public static final Creator<Wish> CREATOR = new Creator<Wish>() {
        @Override
        public Wish createFromParcel(Parcel source) {
            return new Wish(source);
        }

        @Override
        public Wish[] newArray(int size) {
            return new Wish[size];
        }
    };
}
