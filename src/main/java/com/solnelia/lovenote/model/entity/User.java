/*
 * Holds a signed-up user's profile, the userToken and an optional nested Couple. The profile is
 * phone, name, avatar, an int sex, a long birthday and companyName. It moves between Android
 * components as a Parcelable and extends BaseObj rather than BaseCP. writeToParcel writes the
 * superclass fields first, then seven flat values, then the Couple. The protected constructor
 * mirrors this order exactly, and CREATOR calls it for each incoming parcel.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-up user. userToken is the backend's session key for this user.
 */
public class User extends BaseObj implements Parcelable {

    private String phone;
    private String name;
    private String avatar;
    private int sex;
    /**
     * birthday is a long that stays 0 on a new User until setBirthday is called.
     */
    private long birthday;
    private String userToken;
    private String companyName;
    private Couple couple;

    public User() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Couple getCouple() {
        return couple;
    }

    public void setCouple(Couple couple) {
        this.couple = couple;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.sex);
        dest.writeLong(this.birthday);
        // userToken is parcelled along with the profile fields, so every receiver of this parcel
        // also gets the token.
        dest.writeString(this.userToken);
        dest.writeString(this.companyName);
        // The Couple goes last, as a nested Parcelable. A null couple is written as a null marker
        // and comes back as null.
        dest.writeParcelable(this.couple, flags);
    }

    protected User(Parcel in) {
        super(in);
        this.phone = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readLong();
        this.userToken = in.readString();
        this.companyName = in.readString();
        // Couple's class loader lets readParcelable resolve the class name that writeParcelable
        // stored.
        this.couple = in.readParcelable(Couple.class.getClassLoader());
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
