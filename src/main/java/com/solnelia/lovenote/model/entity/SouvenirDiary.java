/*
 * Joins a souvenir to one diary for a year over BaseCP, holding the souvenir id, the year, the
 * diary id and the Diary object, and parcels them in that order after BaseCP's fields. The Diary
 * is nested in the same parcel through writeParcelable, so a round trip rebuilds it too.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirDiary extends BaseCP implements Parcelable {

    private long souvenirId;
    /**
     * Stored as any int; no range is checked.
     */
    private int year;
    private long diaryId;
    private Diary diary;

    public SouvenirDiary() {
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
        dest.writeLong(this.souvenirId);
        dest.writeInt(this.year);
        dest.writeLong(this.diaryId);
        // The nested object is written last, after the ids and the year, so the reader must take
        // it last too.
        dest.writeParcelable(this.diary, flags);
    }

    protected SouvenirDiary(Parcel in) {
        super(in);
        this.souvenirId = in.readLong();
        this.year = in.readInt();
        this.diaryId = in.readLong();
        // Uses Diary's class loader to resolve the class name written with the object.
        this.diary = in.readParcelable(Diary.class.getClassLoader());
    }

    public static final Creator<SouvenirDiary> CREATOR = new Creator<SouvenirDiary>() {
        @Override
        public SouvenirDiary createFromParcel(Parcel source) {
            return new SouvenirDiary(source);
        }

        @Override
        public SouvenirDiary[] newArray(int size) {
            return new SouvenirDiary[size];
        }
    };
}
