package com.oblanor.salesman.info;

/**
 * Paging request of the help questions of one type.
 */
public class HelpInfo {
    private int pageNum;
    private int pageSize;
    /**
     * type selects the question type and stays 0 unless set.
     */
    private int type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
