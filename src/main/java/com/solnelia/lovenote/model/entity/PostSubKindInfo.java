/*
 * Holds one sub-kind setting as a kind number, a name and two on/off flags, and flattens them to a
 * Parcel and back. It has no superclass, so the parcel carries only these four values. Writer and
 * reader must list them in the same order: int, string, byte, byte.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostSubKindInfo implements Parcelable {

    private int kind;
    private String name;
    private boolean enable;
    private boolean push;

    public PostSubKindInfo() {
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

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kind);
        dest.writeString(this.name);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.push ? (byte) 1 : (byte) 0);
    }

    protected PostSubKindInfo(Parcel in) {
        this.kind = in.readInt();
        this.name = in.readString();
        this.enable = in.readByte() != 0;
        this.push = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates, so
     * size 3 gives three null slots.
     */
    public static final Creator<PostSubKindInfo> CREATOR = new Creator<PostSubKindInfo>() {
        @Override
        public PostSubKindInfo createFromParcel(Parcel source) {
            return new PostSubKindInfo(source);
        }

        @Override
        public PostSubKindInfo[] newArray(int size) {
            return new PostSubKindInfo[size];
        }
    };
}
