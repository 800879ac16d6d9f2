/*
 * Holds one comment on a post with its text and a count of replies, and moves it through an
 * Android Parcel after the BaseCP fields. Four fields follow the parent part in a fixed order:
 * post id, the replied-to id, text, then the reply count.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a topic post; toCommentId is the comment it replies to (0 for a comment on the
 * post itself).
 */
public class PostComment extends BaseCP implements Parcelable {

    private long postId;
    /**
     * Has a setter but no getter here; it still crosses the Parcel, so a rebuilt comment keeps the
     * target it was given.
     */
    private long toCommentId;
    private String contentText;
    /**
     * Only a getter exists, so in this class the count is set only by the Parcel constructor; it
     * defaults to 0.
     */
    private int subCommentCount;

    public PostComment() {
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setToCommentId(long toCommentId) {
        this.toCommentId = toCommentId;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getSubCommentCount() {
        return subCommentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.postId);
        dest.writeLong(this.toCommentId);
        dest.writeString(this.contentText);
        dest.writeInt(this.subCommentCount);
    }

    protected PostComment(Parcel in) {
        super(in);
        this.postId = in.readLong();
        this.toCommentId = in.readLong();
        this.contentText = in.readString();
        this.subCommentCount = in.readInt();
    }

    public static final Creator<PostComment> CREATOR = new Creator<PostComment>() {
        @Override
        public PostComment createFromParcel(Parcel source) {
            return new PostComment(source);
        }

        @Override
        public PostComment[] newArray(int size) {
            return new PostComment[size];
        }
    };
}
