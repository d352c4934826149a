/*
 * Event that carries one boolean telling receivers whether to show, read through isShow.
 */
package com.oblanor.salesman.eventbus;

public class ShowRadioDotEvent {

    private boolean isShow;

    public ShowRadioDotEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
