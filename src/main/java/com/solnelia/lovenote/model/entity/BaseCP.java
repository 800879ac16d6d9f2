/*
 * Adds owner and couple ids to BaseObj and decides whether a record belongs to the current user by
 * comparing its userId with the id of the session user or of a given owner. Parcel data goes
 * BaseObj first, then userId, then coupleId.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnelia.lovenote.core.UserSession;

public class BaseCP extends BaseObj implements Parcelable {

    public BaseCP() {
    }

    private long userId; // 用户id
    private long coupleId; // 情侣id

    public long getCoupleId() {
        return coupleId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isMine() {
        // With no session user this returns false; otherwise a record with userId 5 counts as mine
        // only when getMe().getId() is 5.
        BaseObj currentUser = UserSession.getMe();
        if (currentUser == null) return false;
        return getUserId() == currentUser.getId();
    }

    /**
     * 是否是我自己的
     */
    public boolean isMine(long ownerId) {
        return getUserId() == ownerId;
    }

    public void setCoupleId(long coupleId) {
        this.coupleId = coupleId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first, because the Parcel constructor below calls super(in)
        // and then reads userId and coupleId in this same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userId);
        dest.writeLong(this.coupleId);
    }

    protected BaseCP(Parcel in) {
        super(in);
        this.userId = in.readLong();
        this.coupleId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
