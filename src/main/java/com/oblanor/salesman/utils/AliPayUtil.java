/*
 * Runs an Alipay payment on a new thread, because payV2 blocks until the payment ends. A result
 * status of 9000 posts an AliPayEvent carrying the order number; any other status shows a toast.
 */
package com.oblanor.salesman.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.oblanor.salesman.eventbus.AliPayEvent;
import com.oblanor.salesman.info.AliPaySignInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付：在子线程把签名后的订单交给支付宝；支付成功（9000）时发 AliPayEvent(orderNo)，否则提示未支付。
 */
public class AliPayUtil {

    private static final String PAY_SUCCESS = "9000";

    public void aliPay(final AliPaySignInfo signInfo, final Activity activity) {
        // A null sign info returns at once, and no thread is started.
        if (signInfo == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(signInfo.getOrderInfo(), true);
                // A missing resultStatus gives null, and the constant-first equals treats that as
                // not paid.
                if (PAY_SUCCESS.equals(result.get("resultStatus"))) {
                    EventBus.getDefault().post(new AliPayEvent(signInfo.getOrderNo()));
                } else {
                    ToastUtils.showToast("支付未完成");
                }
            }
        }).start();
    }
}
