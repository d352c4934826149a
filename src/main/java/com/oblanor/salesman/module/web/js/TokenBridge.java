/*
 * Holds a token given at construction and returns it to WebView JavaScript through an annotated
 * getter.
 */
package com.oblanor.salesman.module.web.js;

import android.webkit.JavascriptInterface;

public class TokenBridge {

    private String token;

    public TokenBridge(String token) {
        this.token = token;
    }

    @JavascriptInterface
    public String getToken() {
        return token;
    }
}
