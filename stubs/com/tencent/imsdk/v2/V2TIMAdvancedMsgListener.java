// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMAdvancedMsgListener), which is not served: told about new messages, read receipts and revoked messages of the logged-in user.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
