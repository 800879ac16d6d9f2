package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Links a travel record to a food entry through travelId and foodId, and can carry the full Food
 * object with them. It is parcelled as the superclass data, two longs and then the nested Food.
 * The protected constructor reads them back in the same order, and CREATOR delegates to it.
 */
public class TravelFood extends BaseCP implements Parcelable {

    private long travelId;
    private long foodId;
    private Food food;

    public TravelFood() {
    }

    public long getTravelId() {
        return travelId;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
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
        dest.writeLong(this.travelId);
        dest.writeLong(this.foodId);
        // food may be null when only the ids are set. writeParcelable then writes a null marker
        // and the reader gets null, while foodId keeps its value; nothing here checks that the two
        // agree.
        dest.writeParcelable(this.food, flags);
    }

    protected TravelFood(Parcel in) {
        super(in);
        this.travelId = in.readLong();
        this.foodId = in.readLong();
        // Food's class loader lets the nested object's recorded class be found when reading.
        this.food = in.readParcelable(Food.class.getClassLoader());
    }

    public static final Creator<TravelFood> CREATOR = new Creator<TravelFood>() {
        @Override
        public TravelFood createFromParcel(Parcel source) {
            return new TravelFood(source);
        }

        @Override
        public TravelFood[] newArray(int size) {
            return new TravelFood[size];
        }
    };
}
