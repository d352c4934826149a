/*
 * Holds one static token string that every caller reads through the getter.
 */
package com.oblanor.salesman.base;

public class TokenHolder {

    private static String token = "";

    public static String getToken() {
        return token;
    }
}
