/*
 * Links a souvenir to one video for a year over BaseCP. Unlike the album, diary, food, gift, movie
 * and travel links, it also keeps its own contentThumb, contentVideo and duration beside the
 * nested Video. It parcels these after BaseCP's fields as long, int, long, string, string, int,
 * then the Video through writeParcelable.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirVideo extends BaseCP implements Parcelable {

    private long souvenirId;
    private int year;
    private long videoId;
    /**
     * contentThumb and contentVideo are stored as given; nothing here keeps them in step with the
     * video's own data.
     */
    private String contentThumb;
    private String contentVideo;
    /**
     * An int with no unit or range enforced here; setDuration stores any value.
     */
    private int duration;
    private Video video;

    public SouvenirVideo() {
    }

    public long getSouvenirId() {
        return souvenirId;
    }

    public void setSouvenirId(long souvenirId) {
        this.souvenirId = souvenirId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getContentThumb() {
        return contentThumb;
    }

    public void setContentThumb(String contentThumb) {
        this.contentThumb = contentThumb;
    }

    public String getContentVideo() {
        return contentVideo;
    }

    public void setContentVideo(String contentVideo) {
        this.contentVideo = contentVideo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.souvenirId);
        dest.writeInt(this.year);
        dest.writeLong(this.videoId);
        dest.writeString(this.contentThumb);
        // The two strings must stay in this order. Both are strings, so a swap on one side would
        // just exchange the thumb and video values.
        dest.writeString(this.contentVideo);
        dest.writeInt(this.duration);
        dest.writeParcelable(this.video, flags);
    }

    /**
     * Reads long, int, long, string, string, int, then the Video, matching writeToParcel step for
     * step.
     */
    protected SouvenirVideo(Parcel in) {
        super(in);
        this.souvenirId = in.readLong();
        this.year = in.readInt();
        this.videoId = in.readLong();
        this.contentThumb = in.readString();
        this.contentVideo = in.readString();
        this.duration = in.readInt();
        this.video = in.readParcelable(Video.class.getClassLoader());
    }

    public static final Creator<SouvenirVideo> CREATOR = new Creator<SouvenirVideo>() {
        @Override
        public SouvenirVideo createFromParcel(Parcel source) {
            return new SouvenirVideo(source);
        }

        @Override
        public SouvenirVideo[] newArray(int size) {
            return new SouvenirVideo[size];
        }
    };
}
