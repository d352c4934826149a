/*
 * Holds the share link, title and text for QQ and for WeChat as two nested beans of the same
 * shape; either getter returns null when that channel's part was not filled.
 */
package com.oblanor.salesman.respbean;

/**
 * Share texts for QQ and WeChat.
 */
public class ShareBean {
    private QqBean qq;
    private WechatBean wechat;

    public QqBean getQq() {
        return qq;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    /**
     * QqBean and WechatBean have identical fields but are separate types, so one cannot stand in
     * for the other.
     */
    public static class QqBean {
        private String shareLink;
        private String title;
        private String content;

        public String getShareLink() {
            return shareLink;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class WechatBean {
        private String shareLink;
        private String title;
        private String content;

        public String getShareLink() {
            return shareLink;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
