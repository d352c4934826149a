package com.oblanor.salesman.respbean;

/**
 * One deposit bill; type 1 is paid out, 2 paid in.
 */
public class DepositeBillBean {
    private int type;
    private String remark;
    /**
     * amount is text; parse it before any arithmetic, and an empty value will not parse.
     */
    private String amount;
    private long createDateline;

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateDateline() {
        return createDateline;
    }
}
