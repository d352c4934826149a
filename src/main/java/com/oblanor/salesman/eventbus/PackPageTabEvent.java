/*
 * Event that carries one tab index, stored at construction and read back through getToTabIndex.
 */
package com.oblanor.salesman.eventbus;

public class PackPageTabEvent {

    private int index;

    public PackPageTabEvent(int index) {
        this.index = index;
    }

    public int getToTabIndex() {
        return index;
    }

}
