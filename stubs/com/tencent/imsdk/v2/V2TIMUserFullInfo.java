// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMUserFullInfo), which is not served: a user's profile as set by setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String nickName;
    String faceUrl;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
