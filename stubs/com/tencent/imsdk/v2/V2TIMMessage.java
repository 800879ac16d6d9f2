// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessage), which is not served: one text or custom message, as its sender or a receiver sees it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;

    private final String msgID;
    private final String sender;
    private final String nickName;
    private final String faceUrl;
    private final String userID;
    private final String groupID;
    private final long timestamp;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;

    /**
     * userID is the C2C peer as the holder of this copy sees it (null for group messages).
     */
    V2TIMMessage(String msgID, String sender, String nickName, String faceUrl, String userID, String groupID,
                 long timestamp, V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.msgID = msgID;
        this.sender = sender;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.userID = userID;
        this.groupID = groupID;
        this.timestamp = timestamp;
        this.textElem = textElem;
        this.customElem = customElem;
    }

    /** The same message as seen by another party, for whom the C2C peer is userID. */
    V2TIMMessage copyFor(String userID) {
        return new V2TIMMessage(msgID, sender, nickName, faceUrl, userID, groupID, timestamp, textElem, customElem);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_TEXT;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return null;
    }
}
