package com.oblanor.salesman.info;

/**
 * Decrypted Alipay signing result: the signed order string handed to the Alipay SDK and the
 * order number reported back after payment.
 */
public class AliPaySignInfo {
    /**
     * No setters; both fields stay null until they are filled from the response.
     */
    private String orderNo;
    private String orderInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
