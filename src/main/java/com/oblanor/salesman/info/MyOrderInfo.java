/*
 * Holds the page number, page size, a status tag and a list of source codes; it has setters only.
 */
package com.oblanor.salesman.info;

import java.util.List;

/**
 * Paging request (encrypted) of the user's accepted orders of one status.
 */
public class MyOrderInfo {
    private int pageNum;
    private int pageSize;
    private int statusTag;
    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * in the body.
     */
    private List<Integer> sourceList;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusTag(int statusTag) {
        this.statusTag = statusTag;
    }

    public void setSourceList(List<Integer> sourceList) {
        this.sourceList = sourceList;
    }
}
