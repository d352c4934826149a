/*
 * Holds a single String, jsonKey, with a getter and setter; it is null until set.
 */
package com.oblanor.salesman.respbean;

public class DeviceRegisterBean {
    private String jsonKey;

    public String getJsonKey() {
        return jsonKey;
    }

    public void setJsonKey(String jsonKey) {
        this.jsonKey = jsonKey;
    }
}
