package com.oblanor.salesman.respbean;

/**
 * Message of a one-tap add to the order list.
 */
public class InOrdersSuccessBean {
    /**
     * Null when the response has no result field.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
