/*
 * Keeps one shared static string; getValue returns the last value set, or null before any.
 */
package com.oblanor.salesman.app;

/**
 * Desc ${返回字符串}
 */

public class StringHolder {
    private static String value;

    public static void setValue(String value) {
        StringHolder.value = value;
    }

    public static String getValue() {
        return value;
    }
}
