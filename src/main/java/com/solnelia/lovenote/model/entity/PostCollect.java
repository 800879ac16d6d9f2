/*
 * Links one BaseCP record to a post by its long id and sends both through an Android Parcel,
 * parent fields first, then postId.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostCollect extends BaseCP implements Parcelable {

    /**
     * Defaults to 0; no check here ensures the id names an existing post.
     */
    private long postId;

    public PostCollect() {
    }

    public long getPostId() {
        return postId;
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
     * super(in) must run before postId is read, matching the write order.
     */
    protected PostCollect(Parcel in) {
        super(in);
        this.postId = in.readLong();
    }

    public static final Creator<PostCollect> CREATOR = new Creator<PostCollect>() {
        @Override
        public PostCollect createFromParcel(Parcel source) {
            return new PostCollect(source);
        }

        @Override
        public PostCollect[] newArray(int size) {
            return new PostCollect[size];
        }
    };
}
