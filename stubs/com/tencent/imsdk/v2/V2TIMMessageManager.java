// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessageManager), which is not served:
// message listeners, group history and read marks of the app's session on the in-process
// LocalIMServer.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    private final LocalIMServer.Session session;

    V2TIMMessageManager(LocalIMServer.Session session) {
        this.session = session;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        session.addAdvancedMsgListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        session.removeAdvancedMsgListener(listener);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        session.getGroupHistoryMessageList(groupID, count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        session.markC2CMessageAsRead(userID, callback);
    }
}
