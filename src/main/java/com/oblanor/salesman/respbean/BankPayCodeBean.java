/*
 * Holds four Strings: rspCode, orderNo, rspdDesc and payToken, each with a plain getter and
 * setter. Nothing is parsed or checked here, so a key missing from the input leaves its field
 * null.
 */
package com.oblanor.salesman.respbean;

public class BankPayCodeBean {

    private String rspCode;
    private String orderNo;
    private String rspdDesc;
    private String payToken;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRspdDesc() {
        return rspdDesc;
    }

    public void setRspdDesc(String rspdDesc) {
        this.rspdDesc = rspdDesc;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }
}
