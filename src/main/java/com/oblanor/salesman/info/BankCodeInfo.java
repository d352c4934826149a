package com.oblanor.salesman.info;

/**
 * Request body (encrypted) asking the bank-card gateway for an SMS code.
 */
public class BankCodeInfo {
    /**
     * goldGradeId and type are ints and stay 0 unless set; mobile and cardNumber stay null.
     */
    private int goldGradeId;
    private String mobile;
    private String cardNumber;
    private int type;

    public void setGoldGradeId(int goldGradeId) {
        this.goldGradeId = goldGradeId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setType(int type) {
        this.type = type;
    }
}
