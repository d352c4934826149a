/*
 * Holds one String, encryptResultData, returned unchanged by its getter; nothing here decodes it,
 * and it stays null until set.
 */
package com.oblanor.salesman.respbean;

public class EncryptDataBean {
    private String encryptResultData;

    public String getEncryptResultData() {
        return encryptResultData;
    }

    public void setEncryptResultData(String encryptResultData) {
        this.encryptResultData = encryptResultData;
    }
}
