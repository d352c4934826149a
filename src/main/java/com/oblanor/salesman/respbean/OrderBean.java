/*
 * Wraps a single int order id, which reads 0 until setAcceptOrderId is called.
 */
package com.oblanor.salesman.respbean;

public class OrderBean {
    //订单编号
    private int acceptOrderId;

    public int getAcceptOrderId() {
        return acceptOrderId;
    }

    public void setAcceptOrderId(int acceptOrderId) {
        this.acceptOrderId = acceptOrderId;
    }
}
