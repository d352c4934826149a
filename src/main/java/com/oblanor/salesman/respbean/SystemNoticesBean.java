/*
 * Read-only page of notices, each a ShowDataBean with id, type, title, content and a creation
 * time.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * One page of notices.
 */
public class SystemNoticesBean {
    private List<ShowDataBean> showData;

    /**
     * Returns the stored list itself, or null when the page was not filled.
     */
    public List<ShowDataBean> getShowData() {
        return showData;
    }

    /**
     * type selects the icon (StateCode.getMessageImage).
     */
    public static class ShowDataBean {
        private int id;
        private int type;
        private String title;
        private String content;
        /**
         * Kept as a long; the class does no formatting of it.
         */
        private long createDateline;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateDateline() {
            return createDateline;
        }
    }
}
