/*
 * Same shape as EncryptDataBean: a single encryptResultData String with no decoding here, null
 * until set.
 */
package com.oblanor.salesman.respbean;

public class LoginBean {
    private String encryptResultData;

    public String getEncryptResultData() {
        return encryptResultData;
    }

    public void setEncryptResultData(String encryptResultData) {
        this.encryptResultData = encryptResultData;
    }
}
