/*
 * Holds a gift record on top of BaseCP's fields: receiveId, a title, the time and a list of
 * images. writeToParcel and the Parcel constructor both go base part, receiveId, title, happenAt,
 * images. The two longs are separated by the title, so a reordered read would shift bytes rather
 * than only swap values.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Gift extends BaseCP implements Parcelable {

    /**
     * A plain long, so an unset value reads as 0.
     */
    private long receiveId;
    private String title;
    private long happenAt;
    private List<String> contentImageList;

    public Gift() {
    }

    public long getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(long receiveId) {
        this.receiveId = receiveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public List<String> getContentImageList() {
        return contentImageList;
    }

    public void setContentImageList(List<String> contentImageList) {
        this.contentImageList = contentImageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.receiveId);
        dest.writeString(this.title);
        dest.writeLong(this.happenAt);
        dest.writeStringList(this.contentImageList);
    }

    protected Gift(Parcel in) {
        super(in);
        this.receiveId = in.readLong();
        this.title = in.readString();
        this.happenAt = in.readLong();
        // Returns null for a list written as null, and otherwise a new ArrayList of the same
        // strings.
        this.contentImageList = in.createStringArrayList();
    }

    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel source) {
            return new Gift(source);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
