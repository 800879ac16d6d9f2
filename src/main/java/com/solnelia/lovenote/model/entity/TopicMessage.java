/*
 * Holds one topic message: an int kind, a linked contentId, its text and a nested Couple object,
 * all carried through an Android Parcel. The Couple is written as a nested Parcelable after the
 * flat fields. Its own writeToParcel therefore runs inside this one, and the reader has to restore
 * it last.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicMessage extends BaseCP implements Parcelable {

    private int kind;
    private long contentId;
    private String contentText;
    private Couple couple;

    public TopicMessage() {
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public Couple getCouple() {
        return couple;
    }

    public void setCouple(Couple couple) {
        this.couple = couple;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.kind);
        dest.writeLong(this.contentId);
        dest.writeString(this.contentText);
        // writeParcelable records the concrete class name ahead of the Couple's data. A null
        // couple is written as a null marker, so a missing couple comes back as null instead of
        // failing.
        dest.writeParcelable(this.couple, flags);
    }

    protected TopicMessage(Parcel in) {
        super(in);
        this.kind = in.readInt();
        this.contentId = in.readLong();
        this.contentText = in.readString();
        // Couple's class loader is passed so the class name stored in the parcel can be resolved
        // when the parcel is read in another component.
        this.couple = in.readParcelable(Couple.class.getClassLoader());
    }

    public static final Creator<TopicMessage> CREATOR = new Creator<TopicMessage>() {
        @Override
        public TopicMessage createFromParcel(Parcel source) {
            return new TopicMessage(source);
        }

        @Override
        public TopicMessage[] newArray(int size) {
            return new TopicMessage[size];
        }
    };
}
