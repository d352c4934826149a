/*
 * Read-only version-check reply with no setters, so its values come only from parsing a response.
 * The flags are ints, not booleans.
 */
package com.oblanor.salesman.respbean;

/**
 * Version check result: needUpdate and forced are 1 for yes.
 */
public class ApkUpdateBean {
    private String appVersion;
    private String description;
    private int needUpdate;
    private int forced;
    private String url;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDescription() {
        return description;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public int getForced() {
        return forced;
    }

    public String getUrl() {
        return url;
    }
}
