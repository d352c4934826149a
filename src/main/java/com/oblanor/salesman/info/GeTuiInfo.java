package com.oblanor.salesman.info;

/**
 * Push extra JSON; url is the page or scheme the notification opens.
 */
public class GeTuiInfo {
    /**
     * Null when the push extra carries no url.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
