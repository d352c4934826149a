/*
 * Gathers crash details along with device and app facts in public String fields that callers
 * assign directly, without accessors.
 */
package com.oblanor.salesman.info;

import java.io.Serializable;

public class UploadCrashInfoReqBean implements  Serializable{

    public String sessionCustomerId;
    public String userName;
    public String appName;
    public String releaseVersion;
    public String throwableMsg;
    public String deviceId;
    public String deviceTime;

    public String deviceModel;
    public String manufacturer;
    public String otherInfos;
}
