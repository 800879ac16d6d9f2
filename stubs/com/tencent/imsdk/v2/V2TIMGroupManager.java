// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMGroupManager), which is not served:
// groups of the app's session on the in-process LocalIMServer.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupManager {

    private final LocalIMServer.Session session;

    V2TIMGroupManager(LocalIMServer.Session session) {
        this.session = session;
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        session.createGroup(info, memberList, callback);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        session.getJoinedGroupList(callback);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        session.getGroupsInfo(groupIDList, callback);
    }

    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        session.getGroupMemberList(groupID, filter, nextSeq, callback);
    }
}
