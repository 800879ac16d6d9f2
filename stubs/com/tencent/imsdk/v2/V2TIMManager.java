// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMManager), which is not served: the
// app's own IM session on the in-process LocalIMServer, with the calls the app makes.
package com.tencent.imsdk.v2;

/**
 * This stub has no initSDK, and its calls go straight to the shared LocalIMServer.DEFAULT session,
 * unlike the Tencent IM SDK, where login fails until initSDK has run.
 */
public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_MEETING = "Meeting";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager(LocalIMServer.DEFAULT);
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager(LocalIMServer.DEFAULT);

    private final LocalIMServer.Session session = LocalIMServer.DEFAULT;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        session.login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        session.logout(callback);
    }

    public String getLoginUser() {
        return session.getLoginUser();
    }

    public int getLoginStatus() {
        return session.getLoginStatus();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        session.setSelfInfo(info, callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        session.joinGroup(groupID, message, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        session.quitGroup(groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        session.dismissGroup(groupID, callback);
    }

    public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        session.sendGroupCustomMessage(customData, groupID, priority, callback);
    }

    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        session.sendGroupTextMessage(text, groupID, priority, callback);
    }

    public void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        session.sendC2CCustomMessage(customData, userID, callback);
    }

    public void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        session.sendC2CTextMessage(text, userID, callback);
    }
}
