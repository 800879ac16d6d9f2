/*
 * Holds one comment on a suggestion, linked by suggestId, with its text and an official flag, and
 * packs it into an Android Parcel. writeToParcel writes the superclass fields, then a long, a
 * string and a byte. The protected constructor calls super(in) and reads the same three values in
 * the same order, and CREATOR hands each incoming parcel to that constructor.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestComment extends BaseCP implements Parcelable {

    private long suggestId;
    private String contentText;
    private boolean official;

    public SuggestComment() {
    }

    public long getSuggestId() {
        return suggestId;
    }

    public void setSuggestId(long suggestId) {
        this.suggestId = suggestId;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.suggestId);
        dest.writeString(this.contentText);
        // official is stored as byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.official ? (byte) 1 : (byte) 0);
    }

    /**
     * This must mirror writeToParcel exactly; reading the string before the long, for example,
     * would misalign every following field.
     */
    protected SuggestComment(Parcel in) {
        super(in);
        this.suggestId = in.readLong();
        this.contentText = in.readString();
        this.official = in.readByte() != 0;
    }

    public static final Creator<SuggestComment> CREATOR = new Creator<SuggestComment>() {
        @Override
        public SuggestComment createFromParcel(Parcel source) {
            return new SuggestComment(source);
        }

        @Override
        public SuggestComment[] newArray(int size) {
            return new SuggestComment[size];
        }
    };
}
