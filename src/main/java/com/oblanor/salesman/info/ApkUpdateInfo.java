/*
 * Holds the app version, app type and device type for the version check; setters only, and an
 * unset appType stays 0.
 */
package com.oblanor.salesman.info;

/**
 * Request body of the version check.
 */
public class ApkUpdateInfo {
    private String appVersion;
    private int appType;
    private String deviceType;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
