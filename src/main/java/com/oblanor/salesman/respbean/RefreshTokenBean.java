/*
 * Wraps a single String of encrypted result data, stored and returned unchanged.
 */
package com.oblanor.salesman.respbean;

public class RefreshTokenBean {

    private String encryptResultData;

    public String getEncryptResultData() {
        return encryptResultData;
    }

    public void setEncryptResultData(String encryptResultData) {
        this.encryptResultData = encryptResultData;
    }
}
