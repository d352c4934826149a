package com.oblanor.salesman.eventbus;

/**
 * Event that carries one order number, set at construction and read back through its getter.
 */
public class AliPayEvent {

    private String orderNo;

    public AliPayEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
