/*
 * Plain holder for an event-bus message. type is meant to be TYPE_GROUP_HEAD or
 * TYPE_GROUP_EXIT_ADD, and the other three string fields are set freely through setters. Nothing
 * here checks that type matches one of the two constants.
 */
package com.solnelia.lovenote.model.message;

/**
 * A room member (head) or a member coming and going, handed to the chat room on the event bus.
 */
public class EventBusBean {

    public static final int TYPE_GROUP_HEAD = 1;
    public static final int TYPE_GROUP_EXIT_ADD = 2;
    /**
     * type defaults to 0, which matches neither constant until setType is called.
     */
    private int type;
    private String groupMemberUrl;
    private String roomId;
    private String userId;

    public EventBusBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupMemberUrl() {
        return groupMemberUrl;
    }

    public void setGroupMemberUrl(String groupMemberUrl) {
        this.groupMemberUrl = groupMemberUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
