/*
 * Holds a single String, mobileInfo, with a plain getter and setter.
 */
package com.oblanor.salesman.respbean;

public class CenterMobileBean {

    private String mobileInfo;

    public String getMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(String mobileInfo) {
        this.mobileInfo = mobileInfo;
    }
}
