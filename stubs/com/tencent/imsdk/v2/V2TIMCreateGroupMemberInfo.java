// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo), which is not served: a member named when a group is created. The app always passes an empty list; members join with joinGroup.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
}
