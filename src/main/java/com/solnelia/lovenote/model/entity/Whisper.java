/*
 * A BaseCP item with a channel, a content string and an isImage flag, usable both as a multi-type
 * list item and as a Parcelable. writeToParcel writes the BaseCP part first and then channel,
 * content and isImage, and the Parcel constructor reads them back in the same order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Whisper extends BaseCP implements Parcelable, MultiItemEntity {

    private String content;
    private String channel;
    private boolean isImage;   // 是否是图片

    public Whisper() {
    }

    @Override
    public int getItemType() {
        return isMine() ? 1 : 2;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.channel);
        dest.writeString(this.content);
        dest.writeByte(this.isImage ? (byte) 1 : (byte) 0);
    }

    protected Whisper(Parcel in) {
        super(in);
        this.channel = in.readString();
        this.content = in.readString();
        this.isImage = in.readByte() != 0;
    }

    public static final Creator<Whisper> CREATOR = new Creator<Whisper>() {
        @Override
        public Whisper createFromParcel(Parcel source) {
            return new Whisper(source);
        }

        @Override
        public Whisper[] newArray(int size) {
            return new Whisper[size];
        }
    };
}
