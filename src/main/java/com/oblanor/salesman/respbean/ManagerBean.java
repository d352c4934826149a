/*
 * Read-only holder for one account manager: name, job number, mobile, and the URLs of a photo and
 * a QR code.
 */
package com.oblanor.salesman.respbean;

/**
 * Account managers.
 */
public class ManagerBean {
    /**
     * The fields have no setters, and each getter returns null until its field is filled.
     */
    public static class ResultBean {
        private String name;
        private String jobNo;
        private String mobile;
        private String photoUrl;
        private String qrCodeUrl;

        public String getName() {
            return name;
        }

        public String getJobNo() {
            return jobNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }
    }
}
