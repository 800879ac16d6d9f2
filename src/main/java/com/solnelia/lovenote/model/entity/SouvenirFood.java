/*
 * Ties a souvenir to one food entry for a year over BaseCP: the souvenir id, the year, the food id
 * and the Food object, parcelled in that order after BaseCP's fields. The Food is nested through
 * writeParcelable and rebuilt in the constructor, so the parcel holds both the id and the full
 * object.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirFood extends BaseCP implements Parcelable {

    private long souvenirId;
    private int year;
    /**
     * Kept next to food; nothing here checks that the two agree.
     */
    private long foodId;
    private Food food;

    public SouvenirFood() {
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

    public long getFoodId() {
        return foodId;
    }

    public void setFoodId(long foodId) {
        this.foodId = foodId;
    }

    public Food getFood() {
        return food;
    }

    public void setFood(Food food) {
        this.food = food;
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
        dest.writeLong(this.foodId);
        dest.writeParcelable(this.food, flags);
    }

    /**
     * The order is long, int, long, then the nested Food; a mismatch with writeToParcel would
     * shift every later read.
     */
    protected SouvenirFood(Parcel in) {
        super(in);
        this.souvenirId = in.readLong();
        this.year = in.readInt();
        this.foodId = in.readLong();
        // Food's class loader resolves the class named in the parcel.
        this.food = in.readParcelable(Food.class.getClassLoader());
    }

    public static final Creator<SouvenirFood> CREATOR = new Creator<SouvenirFood>() {
        @Override
        public SouvenirFood createFromParcel(Parcel source) {
            return new SouvenirFood(source);
        }

        @Override
        public SouvenirFood[] newArray(int size) {
            return new SouvenirFood[size];
        }
    };
}
