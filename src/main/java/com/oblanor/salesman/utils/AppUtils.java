package com.oblanor.salesman.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class AppUtils {

    private static Context appContext;

    public static void init(Application application) {
        // Keeps the application context, never an activity; init must run before any getAppContext
        // call.
        appContext = application.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
