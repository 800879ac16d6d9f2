package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Links a travel record to a diary through travelId and diaryId, and can carry the full Diary
 * object alongside the ids. It is parcelled as the superclass data, two longs and then the nested
 * Diary. The protected constructor restores them in that order, and CREATOR delegates to it.
 */
public class TravelDiary extends BaseCP implements Parcelable {

    private long travelId;
    private long diaryId;
    private Diary diary;

    public TravelDiary() {
    }

    public long getTravelId() {
        return travelId;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
    }

    public long getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(long diaryId) {
        this.diaryId = diaryId;
    }

    public Diary getDiary() {
        return diary;
    }

    public void setDiary(Diary diary) {
        this.diary = diary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.travelId);
        dest.writeLong(this.diaryId);
        // diary may be null when only the ids are filled in. A null marker is then written, and
        // null comes back on the reading side while diaryId is kept; nothing here checks that the
        // two agree.
        dest.writeParcelable(this.diary, flags);
    }

    protected TravelDiary(Parcel in) {
        super(in);
        this.travelId = in.readLong();
        this.diaryId = in.readLong();
        // Diary's class loader is supplied so the nested object's stored class name can be
        // resolved when reading.
        this.diary = in.readParcelable(Diary.class.getClassLoader());
    }

    public static final Creator<TravelDiary> CREATOR = new Creator<TravelDiary>() {
        @Override
        public TravelDiary createFromParcel(Parcel source) {
            return new TravelDiary(source);
        }

        @Override
        public TravelDiary[] newArray(int size) {
            return new TravelDiary[size];
        }
    };
}
