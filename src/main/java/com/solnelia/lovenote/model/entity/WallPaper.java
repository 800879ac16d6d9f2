/*
 * Holds a list of image strings for a wallpaper entry and carries it through an Android Parcel
 * after the superclass data.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WallPaper extends BaseCP implements Parcelable {

    private List<String> contentImageList;

    public WallPaper() {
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
        // writeStringList writes the element count and then each string; a null list is written as
        // a negative count.
        dest.writeStringList(this.contentImageList);
    }

    protected WallPaper(Parcel in) {
        super(in);
        // createStringArrayList builds a new ArrayList from the parcel. It returns null when a
        // null list was written, so the field can come back null.
        this.contentImageList = in.createStringArrayList();
    }

    public static final Creator<WallPaper> CREATOR = new Creator<WallPaper>() {
        @Override
        public WallPaper createFromParcel(Parcel source) {
            return new WallPaper(source);
        }

        @Override
        public WallPaper[] newArray(int size) {
            return new WallPaper[size];
        }
    };
}
