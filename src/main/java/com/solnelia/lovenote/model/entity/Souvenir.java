/*
 * Holds one souvenir record over BaseCP: text, a happenAt long, calendar values, flags and codes,
 * a location, seven lists of linked items, and two trailing values, saveTime and positive.
 * writeToParcel and the Parcel constructor move all of it in one long fixed sequence, with BaseCP
 * first. The seven lists go through their element types' CREATOR fields, and each element parcels
 * its own nested object in turn. A single Souvenir parcel can therefore carry a whole tree of
 * albums, videos, diaries and so on. Any new field must be added at the same position in both
 * methods.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An anniversary (done) or a wish/small goal (not done), as the backend returns it. countDown is
 * in seconds (sign: see SouvenirAdapter); saveTime and positive are the list's running counter.
 */
public class Souvenir extends BaseCP implements Parcelable {

    private String title;
    private String content;
    private long happenAt;
    /**
     * calendar is an int and kalendar a String; both are stored and parcelled as given, and no
     * link between them is enforced here.
     */
    private int calendar;
    private String kalendar;
    private boolean done;
    private int share;
    private int souvenirType;
    private int intervalNotice;
    /**
     * An int, so it holds at most 2,147,483,647; setCountDown stores whatever it is given.
     */
    private int countDown;
    /**
     * Longitude and latitude are doubles with no range check; each is 0.0 when unset.
     */
    private double longitude;
    private double latitude;
    private String address;
    private String cityId;
    /**
     * The setters keep the passed list itself and the getters return that same list, so code that
     * changes a list obtained here also changes this souvenir.
     */
    private List<SouvenirAlbum> souvenirAlbumList;
    private List<SouvenirVideo> souvenirVideoList;
    private List<SouvenirTravel> souvenirTravelList;
    private List<SouvenirGift> souvenirGiftList;
    private List<SouvenirFood> souvenirFoodList;
    private List<SouvenirMovie> souvenirMovieList;
    private List<SouvenirDiary> souvenirDiaryList;
    /**
     * saveTime and positive are written last and read last, and they travel in the parcel like
     * every other field.
     */
    private long saveTime;
    private boolean positive;

    public Souvenir() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public int getCalendar() {
        return calendar;
    }

    public void setCalendar(int calendar) {
        this.calendar = calendar;
    }

    public String getKalendar() {
        return kalendar;
    }

    public void setKalendar(String kalendar) {
        this.kalendar = kalendar;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getSouvenirType() {
        return souvenirType;
    }

    public void setSouvenirType(int souvenirType) {
        this.souvenirType = souvenirType;
    }

    public int getIntervalNotice() {
        return intervalNotice;
    }

    public void setIntervalNotice(int intervalNotice) {
        this.intervalNotice = intervalNotice;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<SouvenirAlbum> getSouvenirAlbumList() {
        return souvenirAlbumList;
    }

    public void setSouvenirAlbumList(List<SouvenirAlbum> souvenirAlbumList) {
        this.souvenirAlbumList = souvenirAlbumList;
    }

    public List<SouvenirVideo> getSouvenirVideoList() {
        return souvenirVideoList;
    }

    public void setSouvenirVideoList(List<SouvenirVideo> souvenirVideoList) {
        this.souvenirVideoList = souvenirVideoList;
    }

    public List<SouvenirTravel> getSouvenirTravelList() {
        return souvenirTravelList;
    }

    public void setSouvenirTravelList(List<SouvenirTravel> souvenirTravelList) {
        this.souvenirTravelList = souvenirTravelList;
    }

    public List<SouvenirGift> getSouvenirGiftList() {
        return souvenirGiftList;
    }

    public void setSouvenirGiftList(List<SouvenirGift> souvenirGiftList) {
        this.souvenirGiftList = souvenirGiftList;
    }

    public List<SouvenirFood> getSouvenirFoodList() {
        return souvenirFoodList;
    }

    public void setSouvenirFoodList(List<SouvenirFood> souvenirFoodList) {
        this.souvenirFoodList = souvenirFoodList;
    }

    public List<SouvenirMovie> getSouvenirMovieList() {
        return souvenirMovieList;
    }

    public void setSouvenirMovieList(List<SouvenirMovie> souvenirMovieList) {
        this.souvenirMovieList = souvenirMovieList;
    }

    public List<SouvenirDiary> getSouvenirDiaryList() {
        return souvenirDiaryList;
    }

    public void setSouvenirDiaryList(List<SouvenirDiary> souvenirDiaryList) {
        this.souvenirDiaryList = souvenirDiaryList;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes BaseCP's fields first, then the scalars, then the seven lists in album, video,
        // travel, gift, food, movie, diary order, then saveTime and positive.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.happenAt);
        dest.writeInt(this.calendar);
        dest.writeString(this.kalendar);
        dest.writeByte(this.done ? (byte) 1 : (byte) 0);
        dest.writeInt(this.share);
        dest.writeInt(this.souvenirType);
        dest.writeInt(this.intervalNotice);
        dest.writeInt(this.countDown);
        // Longitude is written before latitude and must be read back in that order. Both are
        // doubles, so a swap would go unnoticed and turn (lon 120.1, lat 30.2) into (lon 30.2, lat
        // 120.1).
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.cityId);
        // writeTypedList writes each element with its own writeToParcel and without class names,
        // so the reader must name the same element type in the same slot.
        dest.writeTypedList(this.souvenirAlbumList);
        dest.writeTypedList(this.souvenirVideoList);
        dest.writeTypedList(this.souvenirTravelList);
        dest.writeTypedList(this.souvenirGiftList);
        dest.writeTypedList(this.souvenirFoodList);
        dest.writeTypedList(this.souvenirMovieList);
        dest.writeTypedList(this.souvenirDiaryList);
        dest.writeLong(this.saveTime);
        dest.writeByte(this.positive ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the writer's order. Each createTypedArrayList call must use the CREATOR of the
     * element type written at that slot; using SouvenirGift.CREATOR where videos were written
     * would misread every later field.
     */
    protected Souvenir(Parcel in) {
        super(in);
        this.title = in.readString();
        this.content = in.readString();
        this.happenAt = in.readLong();
        this.calendar = in.readInt();
        this.kalendar = in.readString();
        // A non-zero byte means true, so done and positive restore the booleans that were written.
        this.done = in.readByte() != 0;
        this.share = in.readInt();
        this.souvenirType = in.readInt();
        this.intervalNotice = in.readInt();
        this.countDown = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.cityId = in.readString();
        // Each list here is a new ArrayList built through the CREATOR, not the instance that was
        // parcelled.
        this.souvenirAlbumList = in.createTypedArrayList(SouvenirAlbum.CREATOR);
        this.souvenirVideoList = in.createTypedArrayList(SouvenirVideo.CREATOR);
        this.souvenirTravelList = in.createTypedArrayList(SouvenirTravel.CREATOR);
        this.souvenirGiftList = in.createTypedArrayList(SouvenirGift.CREATOR);
        this.souvenirFoodList = in.createTypedArrayList(SouvenirFood.CREATOR);
        this.souvenirMovieList = in.createTypedArrayList(SouvenirMovie.CREATOR);
        this.souvenirDiaryList = in.createTypedArrayList(SouvenirDiary.CREATOR);
        this.saveTime = in.readLong();
        this.positive = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a Souvenir, and through it the nested lists, from a Parcel; newArray(2)
     * returns an array with two null slots.
     */
    public static final Creator<Souvenir> CREATOR = new Creator<Souvenir>() {
        @Override
        public Souvenir createFromParcel(Parcel source) {
            return new Souvenir(source);
        }

        @Override
        public Souvenir[] newArray(int size) {
            return new Souvenir[size];
        }
    };
}
