/*
 * Holds one anniversary record as a mutable data holder: each field is private and reached only
 * through its own getter and setter, with no checks, no derived values and no defaults beyond
 * Java's zero and null. Unlike the other entities here, it extends nothing and does not implement
 * Parcelable.
 */
package com.solnelia.lovenote.model.entity;

public class Anniversary {

    /**
     * This is the only long field; every other number here is an int, so userId and coupleId hold
     * at most 2147483647, while BaseCP declares its own userId and coupleId as long.
     */
    private long id;
    private int userId;
    private int coupleId;
    private int souvenirType;
    private String title;
    private String content;
    private String address;
    private String cityId;
    /**
     * happenAt, createAt and updateAt are stored as int, unlike GiftDetailsBean's long createAt,
     * so whatever unit callers use must fit in 32 bits.
     */
    private int happenAt;
    private int calendar;
    private int intervalNotice;
    private int share;
    /**
     * Latitude and longitude are int, so a fractional coordinate must already be scaled or
     * truncated by the caller before it is set.
     */
    private int latitude;
    private int longitude;
    private int status;
    private int createAt;
    private int updateAt;
    /**
     * This is a plain stored value: nothing in this class derives it from happenAt, so it stays 0
     * until setCountDown is called.
     */
    private int countDown;

    public String getAddress() {
        return address;
    }

    public int getCalendar() {
        return calendar;
    }

    public String getCityId() {
        return cityId;
    }

    public String getContent() {
        return content;
    }

    public int getCountDown() {
        return countDown;
    }

    public int getCoupleId() {
        return coupleId;
    }

    public int getCreateAt() {
        return createAt;
    }

    public int getHappenAt() {
        return happenAt;
    }

    public long getId() {
        return id;
    }

    public int getIntervalNotice() {
        return intervalNotice;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public int getShare() {
        return share;
    }

    public int getSouvenirType() {
        return souvenirType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdateAt() {
        return updateAt;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setters assign directly with no validation; a null string is accepted and the matching
     * getter returns it unchanged.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCalendar(int calendar) {
        this.calendar = calendar;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setCoupleId(int coupleId) {
        this.coupleId = coupleId;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public void setHappenAt(int happenAt) {
        this.happenAt = happenAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntervalNotice(int intervalNotice) {
        this.intervalNotice = intervalNotice;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setSouvenirType(int souvenirType) {
        this.souvenirType = souvenirType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateAt(int updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
