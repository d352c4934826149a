/*
 * Read-only account summary: total, amount and bonus as strings, plus a list of bills.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * Account totals (numeric strings) and one page of bills.
 */
public class ShowAccountBean {
    private List<CashDeportBillBean> result;
    /**
     * The three totals are kept as text, so any arithmetic needs parsing first.
     */
    private String totalAmount;
    private String amount;
    private String bonus;

    public List<CashDeportBillBean> getResult() {
        return result;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getBonus() {
        return bonus;
    }
}
