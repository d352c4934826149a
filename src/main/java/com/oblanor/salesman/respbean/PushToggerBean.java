package com.oblanor.salesman.respbean;

/**
 * New-order push switch; tag 1 is on.
 */
public class PushToggerBean {
    /**
     * A missing tag parses to 0, which is off.
     */
    private int tag;

    public int getTag() {
        return tag;
    }
}
