package com.oblanor.salesman.info;

/**
 * Request body (encrypted) confirming a membership bank payment with the SMS code.
 */
public class MemberBankInfo {
    private String orderNo;
    private String payToken;
    private String smsCode;
    /**
     * memberId is an int and stays 0 unless set; the three strings stay null.
     */
    private int memberId;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
