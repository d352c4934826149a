/*
 * Holds the phone number, SMS code and new password for the reset; setters only, so unset fields
 * stay null.
 */
package com.oblanor.salesman.info;

/**
 * Request body of the forgotten-password reset.
 */
public class ForgetPsdInfo {
    private String mobile;
    private String code;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
