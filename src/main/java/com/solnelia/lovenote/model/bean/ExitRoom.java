/*
 * Carries the id of the room being left, and roomId reads 0 until setRoomId is called.
 */
package com.solnelia.lovenote.model.bean;

public class ExitRoom {

    private int roomId;

    public ExitRoom() {
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

}
