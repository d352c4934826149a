/*
 * Read-only parsed data: a group name plus its entries in order, each entry being a pair of
 * strings with getters only.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * One titled group of an order's key/value details.
 */
public class CommonGroupBean {
    private String group;
    private List<ParamsBean> params;

    public String getGroup() {
        return group;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public static class ParamsBean {
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }
}
