/*
 * Event that carries one integer number, set at construction and read back through getNumber.
 */
package com.oblanor.salesman.eventbus;

public class ShowUnReadEvent {

    private int number;

    public ShowUnReadEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

}
