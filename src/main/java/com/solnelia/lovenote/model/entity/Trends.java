/*
 * Holds a change record made of actionType, contentType and the contentId it points at. It serves
 * both as a Parcelable and as a multi-type list item. getItemType splits records by the inherited
 * isMine() result, so a multi-item adapter can show the two sides with different layouts.
 * Parcelling writes the superclass data followed by the three fields, and the protected
 * constructor mirrors that order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A change the partner made: actionType (add, update, delete...) on a contentType module item.
 */
public class Trends extends BaseCP implements Parcelable, MultiItemEntity {

    private int actionType;
    private int contentType;
    private long contentId;

    public Trends() {
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    /**
     * Returns 1 when isMine() is true and 2 otherwise. Only ownership decides the view type;
     * actionType and contentType play no part in it.
     */
    @Override
    public int getItemType() {
        return isMine()?1:2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Two ints and then a long follow the superclass data, and the constructor reads them in
        // that same order.
        dest.writeInt(this.actionType);
        dest.writeInt(this.contentType);
        dest.writeLong(this.contentId);
    }

    protected Trends(Parcel in) {
        super(in);
        this.actionType = in.readInt();
        this.contentType = in.readInt();
        this.contentId = in.readLong();
    }

    public static final Creator<Trends> CREATOR = new Creator<Trends>() {
        @Override
        public Trends createFromParcel(Parcel source) {
            return new Trends(source);
        }

        @Override
        public Trends[] newArray(int size) {
            return new Trends[size];
        }
    };
}
