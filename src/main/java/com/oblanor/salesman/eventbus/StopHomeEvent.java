/*
 * Event that carries a vertical offset integer, set once at construction and returned unchanged by
 * its getter.
 */
package com.oblanor.salesman.eventbus;

public class StopHomeEvent {

    private int verticalOffset;

    public StopHomeEvent(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }
}
