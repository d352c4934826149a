/*
 * Holds a borrow-order criteria object, set by the constructor, plus left and right loan prices
 * and left and right order prices, set afterwards through setters. The loan-price getters return
 * the stored value as is, null included. The order-price getters turn null into an empty string,
 * so callers of those two never see null.
 */
package com.oblanor.salesman.eventbus;

import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;

public class FilterSearchDataEvent {

    private BorrowOrderCriteriaInfo borrowOrder;
    private String loanPriceLeft;
    private String loanPriceRight;
    private String orderPriceLeft;
    private String orderPriceRight;

    public FilterSearchDataEvent(BorrowOrderCriteriaInfo borrowOrder) {
        this.borrowOrder = borrowOrder;
    }

    public BorrowOrderCriteriaInfo getBorrowOrder() {
        return borrowOrder;
    }

    public void setBorrowOrder(BorrowOrderCriteriaInfo borrowOrder) {
        this.borrowOrder = borrowOrder;
    }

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

    public String getOrderPriceLeft() {
        // An unset value yields "", which a caller cannot tell apart from one set to an empty
        // string.
        return orderPriceLeft == null ? "" : orderPriceLeft;
    }

    public void setOrderPriceLeft(String orderPriceLeft) {
        this.orderPriceLeft = orderPriceLeft;
    }

    public String getOrderPriceRight() {
        // Same null-to-empty mapping as the left order price.
        return orderPriceRight == null ? "" : orderPriceRight;
    }

    public void setOrderPriceRight(String orderPriceRight) {
        this.orderPriceRight = orderPriceRight;
    }
}
