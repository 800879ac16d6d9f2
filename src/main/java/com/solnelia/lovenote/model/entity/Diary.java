/*
 * Holds a diary entry, made of when it happened, its text and a list of image strings, on top of
 * BaseCP's fields, and moves it through a Parcel. Writing and reading follow the same order: base
 * part, time, text, image list.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Diary extends BaseCP implements Parcelable {

    private long happenAt;
    private String contentText;
    /**
     * May be null. writeStringList marks a null list, so createStringArrayList gives null back
     * instead of an empty list.
     */
    private List<String> contentImageList;

    public Diary() {
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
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
        dest.writeLong(this.happenAt);
        dest.writeString(this.contentText);
        dest.writeStringList(this.contentImageList);
    }

    protected Diary(Parcel in) {
        super(in);
        this.happenAt = in.readLong();
        this.contentText = in.readString();
        // For a non-null list this builds a fresh ArrayList, so the receiver never shares the
        // sender's list object.
        this.contentImageList = in.createStringArrayList();
    }

    public static final Creator<Diary> CREATOR = new Creator<Diary>() {
        @Override
        public Diary createFromParcel(Parcel source) {
            return new Diary(source);
        }

        @Override
        public Diary[] newArray(int size) {
            return new Diary[size];
        }
    };
}
