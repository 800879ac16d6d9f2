package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Links a travel record to a video through travelId and videoId, and can carry the full Video
 * object next to the ids. It is parcelled as the superclass data, two longs and then the nested
 * Video. The protected constructor reads them back in that order, and CREATOR delegates to it.
 */
public class TravelVideo extends BaseCP implements Parcelable {

    private long travelId;
    private long videoId;
    private Video video;

    public TravelVideo() {
    }

    public long getTravelId() {
        return travelId;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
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
        dest.writeLong(this.travelId);
        dest.writeLong(this.videoId);
        // video may be null when only the ids are set. A null marker is then written and null is
        // read back, while videoId keeps its value; nothing here checks that the two agree.
        dest.writeParcelable(this.video, flags);
    }

    protected TravelVideo(Parcel in) {
        super(in);
        this.travelId = in.readLong();
        this.videoId = in.readLong();
        // Video's class loader lets the nested object's stored class name be resolved when
        // reading.
        this.video = in.readParcelable(Video.class.getClassLoader());
    }

    public static final Creator<TravelVideo> CREATOR = new Creator<TravelVideo>() {
        @Override
        public TravelVideo createFromParcel(Parcel source) {
            return new TravelVideo(source);
        }

        @Override
        public TravelVideo[] newArray(int size) {
            return new TravelVideo[size];
        }
    };
}
