/*
 * Carries the id of the room being joined, in the same shape as ExitRoom, and roomId defaults to
 * 0.
 */
package com.solnelia.lovenote.model.bean;

public class JoinRoom {

    private int roomId;

    public JoinRoom() {
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

}
