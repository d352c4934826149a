package com.oblanor.salesman.info;

/**
 * Request body (encrypted) confirming a gold-coin bank payment with the SMS code.
 */
public class CommonBankPayInfo {
    /**
     * Like BankPayInfo but with no type field; unset strings stay null.
     */
    private String orderNo;
    private String payToken;
    private String smsCode;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
