package com.oblanor.salesman.respbean;

/**
 * A reason the user can pick in the fail dialog.
 */
public class FailReaseaBean {
    private String reason;
    /**
     * check holds the pick in the dialog and has a setter for the app to change.
     */
    private boolean check;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
