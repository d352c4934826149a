package com.oblanor.salesman.info;

/**
 * Paging request of account and score flows.
 */
public class ShowAccountInfo {
    /**
     * Both ints stay 0 unless set, so set both before sending.
     */
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
