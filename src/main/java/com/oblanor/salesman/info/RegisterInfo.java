/*
 * Holds the phone number, password, SMS code and user token for registration; setters only, and
 * fields left unset stay null.
 */
package com.oblanor.salesman.info;

/**
 * Request body of the registration.
 */
public class RegisterInfo {
    private String mobile;
    private String password;
    private String code;
    private String userToken;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
