/*
 * Holds one bill record through plain getters and setters with no checks. It carries an order id,
 * two double amounts, a long timestamp, a VIP flag, a tag, a trade type, a URL and a signing flag.
 */
package com.oblanor.salesman.respbean;

public class CashDeportBillBean {
    private int isSigned;

    public int getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }

    private int acceptOrderId;
    /**
     * Amounts are doubles, so decimal values such as 0.1 are stored only approximately; round or
     * format them before display or equality tests.
     */
    private double amount;
    private double amountNew;
    private long dateline;
    private boolean isVipOrder;
    private String tag;
    private int tradeType;
    private String url;

    public int getAcceptOrderId() {
        return acceptOrderId;
    }

    public void setAcceptOrderId(int acceptOrderId) {
        this.acceptOrderId = acceptOrderId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountNew() {
        return amountNew;
    }

    public void setAmountNew(double amountNew) {
        this.amountNew = amountNew;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    /**
     * When Gson fills this class, binding goes by field name, so the JSON key is isVipOrder
     * whatever this getter is called.
     */
    public boolean isIsVipOrder() {
        return isVipOrder;
    }

    public void setIsVipOrder(boolean isVipOrder) {
        this.isVipOrder = isVipOrder;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
