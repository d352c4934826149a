package com.oblanor.salesman.info;

/**
 * Request body (encrypted) confirming a deposit bank payment with the SMS code.
 */
public class BankPayInfo {
    private String orderNo;
    private String payToken;
    private String smsCode;
    /**
     * type is an int and stays 0 unless set; the three strings stay null.
     */
    private int type;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
