// Stands in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory), which is not served.
// There is no WeChat app here: the link reports it is not installed and hands no request on, so no
// payment is ever made.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    /**
     * In this stub the link ignores context and appId and registerApp always returns false, unlike
     * the WeChat open SDK, which registers the app with WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
