/*
 * Links a souvenir to one travel record for a year over BaseCP, with the travel id and the Travel
 * object. It copies them through a Parcel after BaseCP's fields as long, int, long, then the
 * nested Travel. Changing the order on one side only would misread every value after the change.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirTravel extends BaseCP implements Parcelable {

    private long souvenirId;
    private int year;
    /**
     * Set independently of travel; no check ties the two together.
     */
    private long travelId;
    private Travel travel;

    public SouvenirTravel() {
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

    public long getTravelId() {
        return travelId;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
    }

    public Travel getTravel() {
        return travel;
    }

    public void setTravel(Travel travel) {
        this.travel = travel;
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
        dest.writeLong(this.travelId);
        // The nested object goes last, with its class name, after the scalar fields.
        dest.writeParcelable(this.travel, flags);
    }

    protected SouvenirTravel(Parcel in) {
        super(in);
        this.souvenirId = in.readLong();
        this.year = in.readInt();
        this.travelId = in.readLong();
        // Resolved through Travel's class loader, which must be able to see the class named in the
        // parcel.
        this.travel = in.readParcelable(Travel.class.getClassLoader());
    }

    public static final Creator<SouvenirTravel> CREATOR = new Creator<SouvenirTravel>() {
        @Override
        public SouvenirTravel createFromParcel(Parcel source) {
            return new SouvenirTravel(source);
        }

        @Override
        public SouvenirTravel[] newArray(int size) {
            return new SouvenirTravel[size];
        }
    };
}
