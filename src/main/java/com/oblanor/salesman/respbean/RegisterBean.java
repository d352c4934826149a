/*
 * Holds two Strings, jsonKey and userId, each null until its setter runs.
 */
package com.oblanor.salesman.respbean;

public class RegisterBean {

    private String jsonKey;
    /**
     * userId is text here, while UploadPhotoBean keeps userId as an int.
     */
    private String userId;

    public String getJsonKey() {
        return jsonKey;
    }

    public void setJsonKey(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
