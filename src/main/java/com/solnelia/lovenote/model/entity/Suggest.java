/*
 * Holds one suggestion entry: an int kind, a title, a body text, follow and comment counts, and a
 * follow flag. It travels between Android components as a Parcelable. writeToParcel lets the
 * superclass write its own fields first, then appends six values. The protected Parcel constructor
 * calls super(in) and reads the same values back in the same order, and CREATOR sends each
 * incoming parcel to that constructor.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Suggest extends BaseCP implements Parcelable {

    private int kind;
    private String title;
    private String contentText;
    private int followCount;
    private int commentCount;
    private boolean follow;

    public Suggest() {
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format. After the superclass data, the constructor below must
     * read int, string, string, int, int, byte in this sequence, or every later value is read from
     * the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.kind);
        dest.writeString(this.title);
        dest.writeString(this.contentText);
        dest.writeInt(this.followCount);
        dest.writeInt(this.commentCount);
        // follow goes out as a single byte: true is written as 1 and false as 0.
        dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
    }

    protected Suggest(Parcel in) {
        super(in);
        this.kind = in.readInt();
        this.title = in.readString();
        this.contentText = in.readString();
        this.followCount = in.readInt();
        this.commentCount = in.readInt();
        // Any nonzero byte reads back as true, so a written 1 restores follow = true and a written
        // 0 restores false.
        this.follow = in.readByte() != 0;
    }

    /**
     * Android finds this public static final CREATOR field by name when it unparcels a Suggest.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<Suggest> CREATOR = new Creator<Suggest>() {
        @Override
        public Suggest createFromParcel(Parcel source) {
            return new Suggest(source);
        }

        @Override
        public Suggest[] newArray(int size) {
            return new Suggest[size];
        }
    };
}
