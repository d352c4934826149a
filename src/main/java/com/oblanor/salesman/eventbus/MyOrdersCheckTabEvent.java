/*
 * Event that carries one position value, set at construction and returned by getPosition, with no
 * setter.
 */
package com.oblanor.salesman.eventbus;

public class MyOrdersCheckTabEvent {

    private int position;

    public MyOrdersCheckTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
