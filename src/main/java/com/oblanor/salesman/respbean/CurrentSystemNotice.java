/*
 * Read-only notice parsed from a reply, with no setters. detailType decides whether the image
 * fields apply, so callers branch on it before reading imgUrl or clickUrl.
 */
package com.oblanor.salesman.respbean;

/**
 * System notice; detailType 1 is a picture notice (imgUrl, clickUrl).
 */
public class CurrentSystemNotice {
    private int id;
    private int detailType;
    private String title;
    private String content;
    private String imgUrl;
    private String clickUrl;

    public int getId() {
        return id;
    }

    public int getDetailType() {
        return detailType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
