package com.oblanor.salesman.respbean;

/**
 * Picture captcha: bytes is the Base64 image, codeId names it.
 */
public class PictureCodeBean {
    private String codeId;
    /**
     * Base64 text that must be decoded before it can be shown.
     */
    private String bytes;

    public String getCodeId() {
        return codeId;
    }

    public String getBytes() {
        return bytes;
    }
}
