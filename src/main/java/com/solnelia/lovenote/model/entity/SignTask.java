/*
 * Holds a task's image link, description text and red packet amount, parcelled as two strings
 * followed by a double.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

// 任务信息
public class SignTask implements Parcelable {
    private String image;//图片链接
    private String text;//任务文字描述
    /**
     * As a double, an amount such as 0.1 is stored as the nearest binary value rather than
     * exactly. writeDouble keeps those bits unchanged across the parcel.
     */
    private double redPacketMoney;//红包金额

    public String getImage() {
        return image;
    }

    public double getRedPacketMoney() {
        return redPacketMoney;
    }

    public String getText() {
        return text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRedPacketMoney(double redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.text);
        dest.writeDouble(this.redPacketMoney);
    }

    public SignTask() {
    }

    /**
     * Reads image, text and then the amount, mirroring writeToParcel. Either string comes back
     * null if it was written as null.
     */
    protected SignTask(Parcel in) {
        this.image = in.readString();
        this.text = in.readString();
        this.redPacketMoney = in.readDouble();
    }

    public static final Parcelable.Creator<SignTask> CREATOR = new Parcelable.Creator<SignTask>() {
        @Override
        public SignTask createFromParcel(Parcel source) {
            return new SignTask(source);
        }

        @Override
        public SignTask[] newArray(int size) {
            return new SignTask[size];
        }
    };
}
