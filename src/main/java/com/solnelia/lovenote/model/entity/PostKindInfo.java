/*
 * Describes one post kind by int code, name and an enable flag, together with the list of its
 * subkinds, and moves the whole tree through an Android Parcel. Each subkind is written with
 * writeTypedList and rebuilt through PostSubKindInfo.CREATOR, so that type must stay Parcelable
 * and keep its own write and read orders matched.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PostKindInfo implements Parcelable {

    private int kind;
    private String name;
    private boolean enable;
    /**
     * May be null; writeTypedList records null as a -1 length, and createTypedArrayList gives null
     * back.
     */
    private List<PostSubKindInfo> postSubKindInfoList;

    public PostKindInfo() {
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<PostSubKindInfo> getPostSubKindInfoList() {
        return postSubKindInfoList;
    }

    public void setPostSubKindInfoList(List<PostSubKindInfo> postSubKindInfoList) {
        this.postSubKindInfoList = postSubKindInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kind);
        dest.writeString(this.name);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        // Writes the items without their class names, which is why reading needs the exact CREATOR
        // rather than a class loader.
        dest.writeTypedList(this.postSubKindInfoList);
    }

    protected PostKindInfo(Parcel in) {
        this.kind = in.readInt();
        this.name = in.readString();
        this.enable = in.readByte() != 0;
        this.postSubKindInfoList = in.createTypedArrayList(PostSubKindInfo.CREATOR);
    }

    public static final Creator<PostKindInfo> CREATOR = new Creator<PostKindInfo>() {
        @Override
        public PostKindInfo createFromParcel(Parcel source) {
            return new PostKindInfo(source);
        }

        @Override
        public PostKindInfo[] newArray(int size) {
            return new PostKindInfo[size];
        }
    };
}
