/*
 * Carries one String, h5Address, set and read back unchanged; null until set.
 */
package com.oblanor.salesman.respbean;

public class GetLotteryUrlBean {
    private String h5Address;

    public String getH5Address() {
        return h5Address;
    }

    public void setH5Address(String h5Address) {
        this.h5Address = h5Address;
    }
}
