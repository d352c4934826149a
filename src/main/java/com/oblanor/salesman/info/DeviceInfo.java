/*
 * Holds six strings describing the app and the device: name, version, device id, device type, OS
 * version and manufacturer. It has setters only and no getters, so the values leave only through
 * whatever turns the object into the request. Any field not set stays null.
 */
package com.oblanor.salesman.info;

/**
 * Device description sent when the device registers for its secret key.
 */
public class DeviceInfo {
    private String appName;
    private String appVersion;
    private String deviceId;
    private String deviceType;
    private String osVersion;
    private String manufacturer;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
