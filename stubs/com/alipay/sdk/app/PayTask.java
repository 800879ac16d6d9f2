// Stands in for the Alipay pay SDK (com.alipay.sdk.app.PayTask), which is not served: a payment of an
// order. No pay platform can be reached, so every payment answers unpaid (resultStatus "4000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is dropped here, while the real SDK opens its pay screens from it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus (9000 is paid; never given here), result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }
}
