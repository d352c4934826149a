/*
 * Event that carries one position, set at construction and returned by getPos.
 */
package com.oblanor.salesman.eventbus;

public class SelectHomeTabEvent {
    private int pos;

    public SelectHomeTabEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
