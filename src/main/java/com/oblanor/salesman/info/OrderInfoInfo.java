/*
 * Pairs the paging numbers with a nested BorrowOrderCriteriaInfo filter that is held by reference;
 * a filter that is never set stays null.
 */
package com.oblanor.salesman.info;

/**
 * Paging request of the order list with its filter.
 */
public class OrderInfoInfo {
    private BorrowOrderCriteriaInfo borrowOrderCriteria;
    private int pageNum;
    private int pageSize;

    public void setBorrowOrderCriteria(BorrowOrderCriteriaInfo borrowOrderCriteria) {
        this.borrowOrderCriteria = borrowOrderCriteria;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
