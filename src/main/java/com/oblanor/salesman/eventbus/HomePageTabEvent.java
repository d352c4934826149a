/*
 * Event that carries one integer type, fixed at construction and exposed by getType.
 */
package com.oblanor.salesman.eventbus;

public class HomePageTabEvent {

    private int type;

    public HomePageTabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
