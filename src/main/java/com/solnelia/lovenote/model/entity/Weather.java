/*
 * Holds one city's weather for one day as plain fields with getters and setters, and can be passed
 * across Intents or processes as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the twelve fields in exactly the same order and with the same types. The platform uses
 * CREATOR to rebuild an instance from a Parcel and to make typed arrays.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city's weather for a day (date MM-dd); updateAt is when it was reported (seconds).
 */
public class Weather implements Parcelable {

    private String cityId;
    private String city;
    private String date;
    private String conditionDay;
    private String conditionNight;
    private String iconDay;
    private String iconNight;
    private int tempDay;
    private int tempNight;
    private String windDir;
    private String windLevel;
    private long updateAt;

    /**
     * The no-arg constructor leaves every String null and the numeric fields at 0 until the
     * setters run.
     */
    public Weather() {
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getConditionDay() {
        return conditionDay;
    }

    public void setConditionDay(String conditionDay) {
        this.conditionDay = conditionDay;
    }

    public String getConditionNight() {
        return conditionNight;
    }

    public void setConditionNight(String conditionNight) {
        this.conditionNight = conditionNight;
    }

    public String getIconDay() {
        return iconDay;
    }

    public void setIconDay(String iconDay) {
        this.iconDay = iconDay;
    }

    public String getIconNight() {
        return iconNight;
    }

    public void setIconNight(String iconNight) {
        this.iconNight = iconNight;
    }

    public int getTempDay() {
        return tempDay;
    }

    public void setTempDay(int tempDay) {
        this.tempDay = tempDay;
    }

    public int getTempNight() {
        return tempNight;
    }

    public void setTempNight(int tempNight) {
        this.tempNight = tempNight;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: seven strings, then two ints, two more strings and the
        // long. The Parcel constructor reads them back in the same sequence, so reordering a line
        // on only one side shifts every later field. writeString accepts null and readString gives
        // it back as null, so unset fields survive the round trip.
        dest.writeString(this.cityId);
        dest.writeString(this.city);
        dest.writeString(this.date);
        dest.writeString(this.conditionDay);
        dest.writeString(this.conditionNight);
        dest.writeString(this.iconDay);
        dest.writeString(this.iconNight);
        dest.writeInt(this.tempDay);
        dest.writeInt(this.tempNight);
        dest.writeString(this.windDir);
        dest.writeString(this.windLevel);
        dest.writeLong(this.updateAt);
    }

    /**
     * CREATOR calls this constructor. Each read consumes the next value in the parcel, so it must
     * match writeToParcel field for field.
     */
    protected Weather(Parcel in) {
        this.cityId = in.readString();
        this.city = in.readString();
        this.date = in.readString();
        this.conditionDay = in.readString();
        this.conditionNight = in.readString();
        this.iconDay = in.readString();
        this.iconNight = in.readString();
        this.tempDay = in.readInt();
        this.tempNight = in.readInt();
        this.windDir = in.readString();
        this.windLevel = in.readString();
        this.updateAt = in.readLong();
    }

    /**
     * The platform finds this field by reflection when unparcelling, so it must stay public,
     * static, final and named CREATOR. newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel source) {
            return new Weather(source);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };
}
