/*
 * Wraps one count of a room's play list videos; count is a primitive int, so an unset count reads
 * as 0.
 */
package com.solnelia.lovenote.model.bean;

/**
 * How many videos a room's play list holds.
 */
public class VideoCountRoomBean {

    private int count;

    public VideoCountRoomBean() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
