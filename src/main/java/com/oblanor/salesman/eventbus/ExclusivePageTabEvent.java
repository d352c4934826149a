package com.oblanor.salesman.eventbus;

/**
 * Event that carries one tab index, stored by the constructor and read back through getToTabIndex.
 */
public class ExclusivePageTabEvent {

    private int index;

    public ExclusivePageTabEvent(int index) {
        this.index = index;
    }

    public int getToTabIndex() {
        return index;
    }

}
