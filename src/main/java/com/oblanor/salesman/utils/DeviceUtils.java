package com.oblanor.salesman.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device and app version facts sent with device registration and update checks.
 */
public class DeviceUtils {

    /**
     * 设备型号
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Android版本号
     */
    public static String getDeviceRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * versionName of the installed app, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A package without a versionName also gives "".
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * versionCode of the installed app, 0 if it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The int versionCode; 0 also stands for a package that cannot be read.
        return info != null ? info.versionCode : 0;
    }

    /**
     * The app's own package; null only when the package manager cannot find it.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
