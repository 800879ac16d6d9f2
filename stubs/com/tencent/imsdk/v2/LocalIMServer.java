// Stands in for the Tencent IM server, which can't be had: an in-process replacement that the
// V2TIM* stand-ins of the Tencent IM SDK talk to. It keeps each session's login status and
// profile, the groups (owner, members, message history) and hands text and custom messages to the
// listeners of the other logged-in sessions. V2TIMManager.getInstance() is the app's own session;
// a test plays another user (the partner) through a session of its own from openSession().
// Results and messages are delivered on the main looper, as the real SDK does.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Groups, message history and sessions live only in static memory of this process and are gone
 * when it ends. Messages reach only users whose sessions are logged in at send time. The real
 * server keeps group and message data, and holds messages for offline users.
 */
public final class LocalIMServer {

    // Error codes of the real SDK for the same cases.
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_NO_PERMISSION = 10007;
    private static final int ERR_OWNER_CANNOT_QUIT = 10009;
    private static final int ERR_NOT_GROUP_MEMBER = 10010;
    private static final int ERR_INVALID_GROUP_ID = 10015;
    private static final int ERR_GROUP_ID_IN_USE = 10021;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    private static final List<Session> SESSIONS = new CopyOnWriteArrayList<>();
    private static int nextId;

    static final Session DEFAULT = openSession();

    private LocalIMServer() {
    }

    /** A new, logged-out session: another user of the same server. */
    public static synchronized Session openSession() {
        Session session = new Session();
        SESSIONS.add(session);
        return session;
    }

    private static class Group {
        final V2TIMGroupInfo info;
        final LinkedHashSet<String> members = new LinkedHashSet<>();
        final List<V2TIMMessage> history = new ArrayList<>();

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    private static void success(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    private static void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    private static <T> void success(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private static <T> void error(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    /** One logged-in user: what V2TIMManager and its managers do for that user. */
    public static final class Session {
        private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
        private String userID;
        private String nickName;
        private String faceUrl;

        private Session() {
        }

        public String getLoginUser() {
            return userID;
        }

        public int getLoginStatus() {
            return userID != null ? V2TIMManager.V2TIM_STATUS_LOGINED : V2TIMManager.V2TIM_STATUS_LOGOUT;
        }

        /** Any non-empty userSig is accepted: there is no server to check it. */
        public void login(String userID, String userSig, V2TIMCallback callback) {
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                error(callback, ERR_INVALID_PARAMETERS, "invalid userID or userSig");
                return;
            }
            this.userID = userID;
            success(callback);
        }

        public void logout(V2TIMCallback callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            userID = null;
            success(callback);
        }

        public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            nickName = info.nickName;
            faceUrl = info.faceUrl;
            success(callback);
        }

        public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
            listeners.remove(listener);
        }

        /** Creates the group with this user as owner and only member; an empty groupID gets a new one. */
        public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
            // The memberList argument is never read, so the group starts with the owner as its
            // only member; the real SDK adds the listed users as initial members.
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            String groupID;
            synchronized (LocalIMServer.class) {
                groupID = TextUtils.isEmpty(info.getGroupID()) ? "@TGS#" + (++nextId) : info.getGroupID();
                if (GROUPS.containsKey(groupID)) {
                    error(callback, ERR_GROUP_ID_IN_USE, "group id has been used");
                    return;
                }
                V2TIMGroupInfo stored = new V2TIMGroupInfo();
                stored.setGroupID(groupID);
                stored.setGroupType(info.getGroupType());
                stored.setGroupName(info.getGroupName());
                stored.setIntroduction(info.getIntroduction());
                stored.setOwner(userID);
                Group group = new Group(stored);
                group.members.add(userID);
                GROUPS.put(groupID, group);
            }
            success(callback, groupID);
        }

        public void joinGroup(String groupID, String message, V2TIMCallback callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            synchronized (LocalIMServer.class) {
                Group group = GROUPS.get(groupID);
                if (group == null) {
                    error(callback, ERR_INVALID_GROUP_ID, "group id is invalid");
                    return;
                }
                // The join message is ignored and the user always joins at once. In the real SDK,
                // the group's join option can require approval or forbid joining.
                group.members.add(userID);
            }
            success(callback);
        }

        public void quitGroup(String groupID, V2TIMCallback callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            synchronized (LocalIMServer.class) {
                Group group = GROUPS.get(groupID);
                if (group == null) {
                    error(callback, ERR_INVALID_GROUP_ID, "group id is invalid");
                    return;
                }
                if (userID.equals(group.info.getOwner())) {
                    error(callback, ERR_OWNER_CANNOT_QUIT, "the group owner cannot quit, dismiss the group instead");
                    return;
                }
                if (!group.members.remove(userID)) {
                    error(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
                    return;
                }
            }
            success(callback);
        }

        public void dismissGroup(String groupID, V2TIMCallback callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            synchronized (LocalIMServer.class) {
                Group group = GROUPS.get(groupID);
                if (group == null) {
                    error(callback, ERR_INVALID_GROUP_ID, "group id is invalid");
                    return;
                }
                if (!userID.equals(group.info.getOwner())) {
                    error(callback, ERR_NO_PERMISSION, "only the group owner can dismiss the group");
                    return;
                }
                // Removing the group sends no notice to its members. The real SDK tells them
                // through the group listener's onGroupDismissed.
                GROUPS.remove(groupID);
            }
            success(callback);
        }

        public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMGroupInfo> result = new ArrayList<>();
            synchronized (LocalIMServer.class) {
                for (Group group : GROUPS.values()) {
                    if (group.members.contains(userID)) {
                        result.add(group.info);
                    }
                }
            }
            success(callback, result);
        }

        /** One result per ID; an unknown group's result holds only its ID. */
        public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMGroupInfoResult> result = new ArrayList<>();
            synchronized (LocalIMServer.class) {
                for (String groupID : groupIDList) {
                    Group group = GROUPS.get(groupID);
                    V2TIMGroupInfo info = group != null ? group.info : new V2TIMGroupInfo();
                    if (group == null) {
                        info.setGroupID(groupID);
                    }
                    result.add(new V2TIMGroupInfoResult(info));
                }
            }
            success(callback, result);
        }

        /** All members in one page, with the names and faces their sessions set. */
        public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
            synchronized (LocalIMServer.class) {
                Group group = GROUPS.get(groupID);
                if (group == null) {
                    error(callback, ERR_INVALID_GROUP_ID, "group id is invalid");
                    return;
                }
                // filter and nextSeq are never read, so every member comes back in one page
                // whatever the filter. The real SDK filters by member role and pages with nextSeq.
                for (String member : group.members) {
                    Session profile = sessionOf(member);
                    members.add(new V2TIMGroupMemberFullInfo(member,
                            profile == null ? null : profile.nickName, profile == null ? null : profile.faceUrl));
                }
            }
            success(callback, new V2TIMGroupMemberInfoResult(members));
        }

        /** Up to count messages older than lastMsg (all when null), newest first. */
        public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMMessage> result = new ArrayList<>();
            synchronized (LocalIMServer.class) {
                Group group = GROUPS.get(groupID);
                if (group == null) {
                    error(callback, ERR_INVALID_GROUP_ID, "group id is invalid");
                    return;
                }
                int end = group.history.size();
                if (lastMsg != null) {
                    for (int i = 0; i < group.history.size(); i++) {
                        if (group.history.get(i).getMsgID().equals(lastMsg.getMsgID())) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(group.history.get(i));
                }
            }
            success(callback, result);
        }

        public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
            sendGroup(null, new V2TIMCustomElem(customData), groupID, callback);
        }

        public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
            sendGroup(new V2TIMTextElem(text), null, groupID, callback);
        }

        public void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
            sendC2C(null, new V2TIMCustomElem(customData), userID, callback);
        }

        public void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
            sendC2C(new V2TIMTextElem(text), null, userID, callback);
        }

        /** The peer's sessions get a read receipt from this user. */
        public void markC2CMessageAsRead(String peerUserID, V2TIMCallback callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMMessageReceipt> receipts = Collections.singletonList(
                    new V2TIMMessageReceipt(userID, System.currentTimeMillis() / 1000));
            for (Session session : SESSIONS) {
                if (session != this && session.userID != null && session.userID.equals(peerUserID)) {
                    for (V2TIMAdvancedMsgListener listener : session.listeners) {
                        post(() -> listener.onRecvC2CReadReceipt(receipts));
                    }
                }
            }
            success(callback);
        }

        private V2TIMMessage newMessage(String peer, String groupID, V2TIMTextElem text, V2TIMCustomElem custom) {
            String msgID;
            synchronized (LocalIMServer.class) {
                msgID = "msg-" + (++nextId);
            }
            return new V2TIMMessage(msgID, userID, nickName, faceUrl, peer, groupID,
                    System.currentTimeMillis() / 1000, text, custom);
        }

        private void sendGroup(V2TIMTextElem text, V2TIMCustomElem custom, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMMessage message = newMessage(null, groupID, text, custom);
            List<String> receivers;
            synchronized (LocalIMServer.class) {
                Group group = GROUPS.get(groupID);
                if (group == null) {
                    error(callback, ERR_INVALID_GROUP_ID, "group id is invalid");
                    return;
                }
                if (!group.members.contains(userID)) {
                    error(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
                    return;
                }
                group.history.add(message);
                receivers = new ArrayList<>(group.members);
            }
            for (Session session : SESSIONS) {
                if (session != this && session.userID != null && receivers.contains(session.userID)) {
                    session.deliver(message);
                }
            }
            success(callback, message);
        }

        private void sendC2C(V2TIMTextElem text, V2TIMCustomElem custom, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
            if (userID == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(receiver)) {
                error(callback, ERR_INVALID_PARAMETERS, "invalid userID");
                return;
            }
            V2TIMMessage message = newMessage(receiver, null, text, custom);
            V2TIMMessage received = message.copyFor(userID);
            // A C2C message reaches only sessions logged in as the receiver at this moment, and it
            // is kept nowhere. The real server stores it for offline users and in the message
            // history.
            for (Session session : SESSIONS) {
                if (session != this && receiver.equals(session.userID)) {
                    session.deliver(received);
                }
            }
            success(callback, message);
        }

        private void deliver(V2TIMMessage message) {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                post(() -> listener.onRecvNewMessage(message));
            }
        }

        private static Session sessionOf(String userID) {
            for (Session session : SESSIONS) {
                if (userID.equals(session.userID)) {
                    return session;
                }
            }
            return null;
        }
    }
}
