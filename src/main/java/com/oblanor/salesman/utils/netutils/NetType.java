package com.oblanor.salesman.utils.netutils;

/**
 * Kind of the active network.
 */
public enum NetType {
    /**
     * NONE is given when nothing is connected; OTHER covers any network that is neither WiFi nor
     * mobile.
     */
    WIFI, MOBILE, OTHER, NONE
}
