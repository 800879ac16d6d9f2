/*
 * Holds one Souvenirs record (status and type ints, a happenAt timestamp, owner and couple ids,
 * coordinates, address, text, a list of album strings and a Video) and carries it between Android
 * components as a Parcelable. Plain getters and setters fill it. writeToParcel flattens the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The parcel order differs from the order the fields are declared in, so a new field
 * must be added at the same position in both methods.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Souvenirs implements Parcelable {

    private int calendar;
    private boolean done;    //完成状态
    private int share;      //共享状态
    private int souvenirType;   //纪念日类型
    private int intervalNotice;  //间隔提醒
    private long happenAt;       //纪念日日期
    private long userId;
    private long coupleId;
    private long id;
    private double longitude;    //经度
    private double latitude;    //纬度
    private List<String> albumList;
    private Video videoObj;
    private String address;  //位置
    private String title;
    private String content;
    private String kalendar;

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are reported.
        return 0;
    }

    /**
     * Leaves every field at its Java default (0, false, null) until the setters fill it.
     */
    public Souvenirs() {
    }

    public String getAddress() {
        return address;
    }

    public List<String> getAlbumList() {
        return albumList;
    }

    public int getCalendar() {
        return calendar;
    }

    public String getContent() {
        return content;
    }

    public long getCoupleId() {
        return coupleId;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public long getId() {
        return id;
    }

    public int getIntervalNotice() {
        return intervalNotice;
    }

    public String getKalendar() {
        return kalendar;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getShare() {
        return share;
    }

    public int getSouvenirType() {
        return souvenirType;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public Video getVideoObj() {
        return videoObj;
    }

    public boolean isDone() {
        return done;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlbumList(List<String> albumList) {
        this.albumList = albumList;
    }

    public void setCalendar(int calendar) {
        this.calendar = calendar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupleId(long coupleId) {
        this.coupleId = coupleId;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntervalNotice(int intervalNotice) {
        this.intervalNotice = intervalNotice;
    }

    public void setKalendar(String kalendar) {
        this.kalendar = kalendar;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setSouvenirType(int souvenirType) {
        this.souvenirType = souvenirType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVideoObj(Video videoObj) {
        this.videoObj = videoObj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // done goes out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.done ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeLong(this.userId);
        dest.writeLong(this.coupleId);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeInt(this.intervalNotice);
        dest.writeInt(this.souvenirType);
        dest.writeString(this.content);
        dest.writeLong(this.happenAt);
        dest.writeInt(this.calendar);
        // writeStringList writes a length first (-1 for a null list), so createStringArrayList in
        // the constructor gives null back for null and an empty list for an empty one.
        dest.writeStringList(this.albumList);
        // flags is passed on so the nested object sees the same write flags as this call; a null
        // videoObj is written as null and read back as null.
        dest.writeParcelable(this.videoObj, flags);
        dest.writeInt(this.share);
        dest.writeLong(this.id);
        dest.writeString(this.kalendar);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a change in order or type
     * would shift every later read and fill fields with wrong values.
     */
    protected Souvenirs(Parcel in) {
        this.done = in.readByte() != 0;
        this.title = in.readString();
        this.userId = in.readLong();
        this.coupleId = in.readLong();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.intervalNotice = in.readInt();
        this.souvenirType = in.readInt();
        this.content = in.readString();
        this.happenAt = in.readLong();
        this.calendar = in.readInt();
        this.albumList = in.createStringArrayList();
        // Video's class loader is given so the nested object's CREATOR can be found when the
        // parcel is read in another process.
        this.videoObj = in.readParcelable(Video.class.getClassLoader());
        this.share = in.readInt();
        this.id = in.readLong();
        this.kalendar = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example from Intent extras;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<Souvenirs> CREATOR = new Creator<Souvenirs>() {
        @Override
        public Souvenirs createFromParcel(Parcel source) {
            return new Souvenirs(source);
        }

        @Override
        public Souvenirs[] newArray(int size) {
            return new Souvenirs[size];
        }
    };
}
