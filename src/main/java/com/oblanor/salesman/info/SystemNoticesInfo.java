package com.oblanor.salesman.info;

/**
 * Paging request of the notices; mobile selects the personal ones.
 */
public class SystemNoticesInfo {
    private int pageNum;
    private int pageSize;
    /**
     * mobile stays null unless set.
     */
    private String mobile;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
