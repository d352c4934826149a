/*
 * Event that carries an integer order type, set once at construction and read back through
 * getOrderType.
 */
package com.oblanor.salesman.eventbus;

public class UpdateMyOrderDataEvent {

    private int orderType;

    public UpdateMyOrderDataEvent(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

}
