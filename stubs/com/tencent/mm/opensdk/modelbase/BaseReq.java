// Stands in for the WeChat open SDK (com.tencent.mm.opensdk.modelbase.BaseReq), which is not served:
// a request handed to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
