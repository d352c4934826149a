/*
 * Parsed list of help questions. Only TotalBean is Serializable, so a single question can be
 * passed on while the wrapper cannot.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Help questions.
 */
public class HelpBean {
    private List<TotalBean> total;

    public List<TotalBean> getTotal() {
        return total;
    }

    public static class TotalBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
