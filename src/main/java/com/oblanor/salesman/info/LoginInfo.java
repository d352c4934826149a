/*
 * Holds the phone number, the password and a nested Token object, which is sent as part of the
 * same body; setters only.
 */
package com.oblanor.salesman.info;

/**
 * Login body; it is sent encrypted.
 */
public class LoginInfo {
    private String mobile;
    private String password;
    private Token token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
