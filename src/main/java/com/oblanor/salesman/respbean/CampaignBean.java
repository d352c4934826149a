package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * Home banners.
 */
public class CampaignBean {
    /**
     * Left null, not empty, when the response has no total list.
     */
    private List<TotalBean> total;

    public List<TotalBean> getTotal() {
        return total;
    }

    /**
     * url is the image, forwardLink the page or scheme a tap opens.
     */
    public static class TotalBean {
        private int id;
        private String title;
        /**
         * url is the image to show, not where a tap goes.
         */
        private String url;
        private String forwardLink;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getForwardLink() {
            return forwardLink;
        }
    }
}
