// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMGroupInfoResult), which is not served: the answer of getGroupsInfo for one group.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    private final V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /** For an unknown group only the group ID is set. */
    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
