package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * One page of the order list.
 */
public class OrderInfoBean {
    /**
     * Holds one page only, with no total count.
     */
    private List<CommonOrderBean> pageAcceptedOrder;

    public List<CommonOrderBean> getPageAcceptedOrder() {
        return pageAcceptedOrder;
    }
}
