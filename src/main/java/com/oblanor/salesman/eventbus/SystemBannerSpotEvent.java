/*
 * Event that carries a click id string. Its getter turns a null id into an empty string.
 */
package com.oblanor.salesman.eventbus;

public class SystemBannerSpotEvent {

    private String clickId;

    public SystemBannerSpotEvent(String clickId) {
        this.clickId = clickId;
    }

    public String getClickId() {
        return clickId == null ? "" : clickId;
    }
}
