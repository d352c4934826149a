/*
 * Reports whether the device has a connected network and of what kind, both read from the
 * ConnectivityManager's active network info, which is reached through the application context.
 */
package com.oblanor.salesman.utils.netutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblanor.salesman.utils.AppUtils;

/**
 * Connection state of the device, read through the application context.
 */
public class NetUtils {

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * Type of the connected network, NONE when there is none.
     */
    static NetType getNetType() {
        NetworkInfo info = activeNetwork();
        // No active network, or one not yet connected, counts as NONE, matching a false from
        // isNetworkConnected.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            // Any other transport, such as ethernet or bluetooth, maps to OTHER.
            default:
                return NetType.OTHER;
        }
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork() {
        // Without an application context the service cannot be reached, so this case reads as no
        // network.
        Context context = AppUtils.getAppContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
