package com.oblanor.salesman.info;

/**
 * Paging request of the user's red packets.
 */
public class RedPacketInfo {
    /**
     * Only the page number is sent; there is no page size.
     */
    private int pageNum;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
