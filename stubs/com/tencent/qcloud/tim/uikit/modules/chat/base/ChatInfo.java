// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo), which is not
// served: which conversation a ChatLayout shows (a group or a C2C peer id and its type), with the
// group owner the app keeps on it.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    private String chatName;
    private int type;
    private String id;
    private String ownerId;

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
