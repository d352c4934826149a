/*
 * Event that carries one tab index, stored at construction and read back through getToTabIndex.
 */
package com.oblanor.salesman.eventbus;

public class VIPPageTabEvent {

    private int index;

    public VIPPageTabEvent(int index) {
        this.index = index;
    }

    public int getToTabIndex() {
        return index;
    }

}
