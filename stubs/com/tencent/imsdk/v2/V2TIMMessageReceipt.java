// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessageReceipt), which is not served: a read receipt: the peer userID read the C2C messages up to timestamp (seconds).
package com.tencent.imsdk.v2;

/**
 * Unlike the SDK class, this stub has no getUserID or getTimestamp.
 */
public class V2TIMMessageReceipt {
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "V2TIMMessageReceipt{userID='" + userID + "', timestamp=" + timestamp + "}";
    }
}
