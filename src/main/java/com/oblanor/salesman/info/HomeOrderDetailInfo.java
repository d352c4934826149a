/*
 * Read-only row with getters only; each field holds whatever filled it from the response, or null.
 */
package com.oblanor.salesman.info;

/**
 * One key/value row of an order's details.
 */
public class HomeOrderDetailInfo {
    private String key;
    private String itemKey;
    private String itemValue;

    public String getKey() {
        return key;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }
}
