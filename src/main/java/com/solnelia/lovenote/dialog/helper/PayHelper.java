/*
 * Runs a purchase in steps. pay asks the backend for a bill, and its success hands the returned
 * order text to the Alipay or WeChat SDK. Once Alipay reports success, checkBill asks the backend
 * again and passes the result to the session and the event bus. Both backend calls go through
 * ApiClient.enqueue with the activity's wait dialog and are then handed to the activity's
 * addResultObserver. The WeChat path stops once its request is sent.
 */
package com.solnelia.lovenote.dialog.helper;

import com.alipay.sdk.app.PayTask;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.ThreadPools;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Bill;
import com.solnelia.lovenote.model.entity.Coin;
import com.solnelia.lovenote.model.entity.Vip;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;

/**
 * 购买：后台先开账单，再交给支付宝或微信支付；支付结果以后台的账单核对为准。
 */
public class PayHelper {

    /**
     * goods 为 Bill.GOODS_*，platform 为 Bill.PAY_PLATFORM_ALI 或 Bill.PAY_PLATFORM_WX
     */
    public static void pay(BaseActivity activity, int goods, int platform) {
        Call<Result> call = new ApiClient().create(API.class).moreBillAdd(goods, platform);
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // Any platform other than the Alipay value takes the WeChat path.
                if (platform == Bill.PAY_PLATFORM_ALI) {
                    payByAli(activity, data.getOrderInfo());
                } else {
                    payByWeChat(activity, data.getOrderInfo());
                }
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        activity.addResultObserver(call);
    }

    // 支付宝要求在子线程调起支付
    private static void payByAli(BaseActivity activity, String orderInfo) {
        ThreadPools.execute(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // The result is handled on the main thread, so the toast and the checkBill request
            // start there rather than on the pool thread.
            ThreadPools.postToMain(() -> {
                // Only a resultStatus of "9000" leads to checkBill; any other status, or none at
                // all, shows the memo.
                if ("9000".equals(result.get("resultStatus"))) {
                    checkBill(activity);
                } else {
                    ToastUtils.show("支付未完成：" + result.get("memo"));
                }
            });
        });
    }

    private static void payByWeChat(BaseActivity activity, String orderInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // Without the app installed, no request is built.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("支付未完成：没有安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.prepayId = orderInfo;
        // A false return means the request was not handed over; a true return says nothing about
        // payment.
        if (!api.sendReq(req)) {
            ToastUtils.show("支付未完成");
        }
    }

    /**
     * 核对账单：会员有效时发出 6100，金币发出 6200
     */
    private static void checkBill(BaseActivity activity) {
        Call<Result> call = new ApiClient().create(API.class).moreBillCheck();
        ApiClient.enqueue(call, activity.showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                // The session's vip is replaced with the reply's before isVip is asked, so the
                // check reflects this reply.
                UserSession.setVip(data.getVip());
                if (UserSession.isVip()) {
                    ToastUtils.show("会员已开通");
                    EventBus.postMessage(new EventBus.EventMessage<Vip>(6100, data.getVip()));
                } else {
                    ToastUtils.show("没有查到已支付的账单");
                }
                // Posted after every successful check, whether or not VIP is active.
                EventBus.postMessage(new EventBus.EventMessage<Coin>(6200, data.getCoin()));
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        activity.addResultObserver(call);
    }
}
