/*
 * Describes a paired couple: the ids, names and avatars of the creator and the invitee, when they
 * got together, and a nested CoupleState. It goes into a Parcel by writing BaseObj's part first,
 * then its own fields, then the state as a nested Parcelable. The Parcel constructor mirrors that
 * order exactly. The nested CoupleState is read with its own class loader so it can be rebuilt on
 * the receiving side.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pair of users: the one who invited and the one invited, and their pairing state.
 */
public class Couple extends BaseObj implements Parcelable {

    private long creatorId;
    private String creatorName;
    private String creatorAvatar;
    private long inviteeId;
    private String inviteeName;
    private String inviteeAvatar;
    private long togetherAt;
    /**
     * Held as an object rather than an int, so it may be null; writeParcelable and readParcelable
     * carry a null through as null.
     */
    private CoupleState state;

    public Couple() {
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public long getInviteeId() {
        return inviteeId;
    }

    public void setInviteeId(long inviteeId) {
        this.inviteeId = inviteeId;
    }

    public String getInviteeName() {
        return inviteeName;
    }

    public void setInviteeName(String inviteeName) {
        this.inviteeName = inviteeName;
    }

    public String getInviteeAvatar() {
        return inviteeAvatar;
    }

    public void setInviteeAvatar(String inviteeAvatar) {
        this.inviteeAvatar = inviteeAvatar;
    }

    public long getTogetherAt() {
        return togetherAt;
    }

    public void setTogetherAt(long togetherAt) {
        this.togetherAt = togetherAt;
    }

    public CoupleState getState() {
        return state;
    }

    public void setState(CoupleState state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first. The constructor calls super(in) first to read them back, and every
        // later field depends on that starting position.
        super.writeToParcel(dest, flags);
        // Longs and strings alternate here, so reading a string where a long was written would
        // misread the bytes, not just swap two values.
        dest.writeLong(this.creatorId);
        dest.writeString(this.creatorName);
        dest.writeString(this.creatorAvatar);
        dest.writeLong(this.inviteeId);
        dest.writeString(this.inviteeName);
        dest.writeString(this.inviteeAvatar);
        dest.writeLong(this.togetherAt);
        // writeParcelable records the class name before the data, so the reader must be given a
        // class loader that can find CoupleState.
        dest.writeParcelable(this.state, flags);
    }

    protected Couple(Parcel in) {
        super(in);
        this.creatorId = in.readLong();
        this.creatorName = in.readString();
        this.creatorAvatar = in.readString();
        this.inviteeId = in.readLong();
        this.inviteeName = in.readString();
        this.inviteeAvatar = in.readString();
        this.togetherAt = in.readLong();
        this.state = in.readParcelable(CoupleState.class.getClassLoader());
    }

    public static final Creator<Couple> CREATOR = new Creator<Couple>() {
        @Override
        public Couple createFromParcel(Parcel source) {
            return new Couple(source);
        }

        @Override
        public Couple[] newArray(int size) {
            return new Couple[size];
        }
    };
}
