/*
 * Mutable holder for a borrow-order criteria object plus four strings: a left and right loan price
 * and a left and right order price. The constructor sets only the criteria object. The four prices
 * start null and are filled in afterwards through their setters. Every getter returns the stored
 * value as is, null included.
 */
package com.oblanor.salesman.eventbus;

import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;

public class FilterChoiceDataEvent {

    private BorrowOrderCriteriaInfo borrowOrder;
    private String loanPriceLeft;
    private String loanPriceRight;
    private String orderPriceLeft;
    private String orderPriceRight;

    public FilterChoiceDataEvent(BorrowOrderCriteriaInfo borrowOrder) {
        this.borrowOrder = borrowOrder;
    }

    public BorrowOrderCriteriaInfo getBorrowOrder() {
        return borrowOrder;
    }

    public void setBorrowOrder(BorrowOrderCriteriaInfo borrowOrder) {
        this.borrowOrder = borrowOrder;
    }

    /**
     * Returns null until setLoanPriceLeft has been called with a value.
     */
    public String getLoanPriceLeft() {
        return loanPriceLeft;
    }

    public void setLoanPriceLeft(String loanPriceLeft) {
        this.loanPriceLeft = loanPriceLeft;
    }

    public String getLoanPriceRight() {
        return loanPriceRight;
    }

    public void setLoanPriceRight(String loanPriceRight) {
        this.loanPriceRight = loanPriceRight;
    }

    public void setOrderPriceLeft(String orderPriceLeft) {
        this.orderPriceLeft=orderPriceLeft;
    }

    /**
     * Returns null until setOrderPriceLeft has been called, not an empty string.
     */
    public String getOrderPriceLeft() {
        return orderPriceLeft;
    }

    public void setOrderPriceRight(String orderPriceRight) {
        this.orderPriceRight=orderPriceRight;
    }

    public String getOrderPriceRight() {
        return orderPriceRight;
    }
}
