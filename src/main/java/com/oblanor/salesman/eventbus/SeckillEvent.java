/*
 * Event that carries an integer status, passed in at construction and returned by getStatus.
 */
package com.oblanor.salesman.eventbus;

public class SeckillEvent {

    private int mStatus;

    public SeckillEvent(int status){
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
