/*
 * Event that carries two integer counts, set by the constructor in the order restCountSize then
 * isPurchasedSize. Both are ints, so swapped arguments compile without complaint.
 */
package com.oblanor.salesman.eventbus;

public class UpdatePackageEmptyViewEvent {

    private int restCountSize;//出售中订单
    private int isPurchasedSize;//已售出订单

    public UpdatePackageEmptyViewEvent(int restCountSize, int isPurchasedSize) {
        this.restCountSize = restCountSize;
        this.isPurchasedSize = isPurchasedSize;
    }

    public int getRestCountSize() {
        return restCountSize;
    }

    public int getIsPurchasedSize() {
        return isPurchasedSize;
    }
}
