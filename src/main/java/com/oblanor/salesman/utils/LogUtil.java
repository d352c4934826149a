package com.oblanor.salesman.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtil {

    private static final String TAG = "Salesman";

    public static void log(String message) {
        // A null message is logged as "null" rather than passed on as null.
        Log.d(TAG, String.valueOf(message));
    }
}
