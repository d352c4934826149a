/*
 * Event that carries a tip message string, given to the constructor and returned unchanged by
 * getTipMsg.
 */
package com.oblanor.salesman.eventbus;

public class LoginOutEvent {

    private String tipMsg;

    public LoginOutEvent(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getTipMsg() {
        return tipMsg;
    }


}
