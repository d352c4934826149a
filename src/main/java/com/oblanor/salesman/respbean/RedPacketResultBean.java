package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * One page of the user's red packets.
 */
public class RedPacketResultBean {
    private List<RedPacketBean> list;
    /**
     * Total across all pages, so it can exceed list.size().
     */
    private int totalSize;

    public List<RedPacketBean> getList() {
        return list;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
