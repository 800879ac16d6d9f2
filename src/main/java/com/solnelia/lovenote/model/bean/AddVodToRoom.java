/*
 * Mutable holder of a room id, a vod id and an int array, read and written only through plain
 * getters and setters that do no checks.
 */
package com.solnelia.lovenote.model.bean;

/**
 * Add Vod
 */
public class AddVodToRoom {
    private int roomId;
    private int vodId;
    /**
     * The setter keeps the caller's array itself rather than a copy, so later changes to that
     * array show through the getter; it is null until set.
     */
    private int[] addSerialDataArr;

    public int[] getAddSerialDataArr() {
        return addSerialDataArr;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getVodId() {
        return vodId;
    }

    public void setAddSerialDataArr(int[] addSerialDataArr) {
        this.addSerialDataArr = addSerialDataArr;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }
}
