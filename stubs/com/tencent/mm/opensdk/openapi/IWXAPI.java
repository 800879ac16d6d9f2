// Stands in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.IWXAPI), which is not served: the
// link to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * false when the request could not be handed to WeChat.
     */
    boolean sendReq(BaseReq req);
}
