/*
 * Holds the phone number, old password and new password; it has setters only, so fields left unset
 * stay null.
 */
package com.oblanor.salesman.info;

/**
 * Request body of the change-password call.
 */
public class AlertPwdInfo {
    private String mobile;
    private String oldPwd;
    private String newPwd;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
