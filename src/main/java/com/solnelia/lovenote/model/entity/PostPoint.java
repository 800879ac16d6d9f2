/*
 * Carries one post id on top of the BaseCP fields and moves it across Android parcels; BaseCP's
 * part is written and read first, then the id, so both directions must keep that order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A like on a topic post.
 */
public class PostPoint extends BaseCP implements Parcelable {

    private long postId;

    public PostPoint() {
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.postId);
    }

    /**
     * Reads in the exact order writeToParcel wrote: BaseCP's fields through super(in), then the
     * long id.
     */
    protected PostPoint(Parcel in) {
        super(in);
        this.postId = in.readLong();
    }

    public static final Creator<PostPoint> CREATOR = new Creator<PostPoint>() {
        @Override
        public PostPoint createFromParcel(Parcel source) {
            return new PostPoint(source);
        }

        @Override
        public PostPoint[] newArray(int size) {
            return new PostPoint[size];
        }
    };
}
