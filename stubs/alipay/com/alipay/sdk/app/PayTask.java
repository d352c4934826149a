// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing): no Alipay here, so an order stays unpaid unless a test marks it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static final Set<String> PAID = new HashSet<>();
    private static final Pattern TRADE_NO = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]+)\"");

    public PayTask(Activity activity) {
    }

    /**
     * Test hook, not in the SDK: the next payV2 of this order (out_trade_no in biz_content) succeeds.
     */
    public static synchronized void markPaid(String orderNo) {
        PAID.add(orderNo);
    }

    /**
     * Like the SDK: blocking, call it off the main thread. resultStatus 9000 = paid, 4000 = not paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // showPayLoading and the activity are ignored and no Alipay screen opens, unlike the SDK.
        String tradeNo = null;
        try {
            Matcher m = TRADE_NO.matcher(URLDecoder.decode(orderInfo == null ? "" : orderInfo, "UTF-8"));
            tradeNo = m.find() ? m.group(1) : null;
        } catch (Exception ignored) {
            // an unreadable order cannot be paid
        }
        boolean paid;
        synchronized (PayTask.class) {
            paid = tradeNo != null && PAID.remove(tradeNo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("memo", paid ? "" : "订单支付失败");
        result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"" + tradeNo + "\"}}" : "");
        return result;
    }
}
