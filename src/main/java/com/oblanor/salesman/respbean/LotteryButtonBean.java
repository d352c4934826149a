package com.oblanor.salesman.respbean;

/**
 * keyValue "1" shows the lottery button, "0" hides it.
 */
public class LotteryButtonBean {
    /**
     * A String, so compare with equals("1"), not ==.
     */
    private String keyValue;

    public String getKeyValue() {
        return keyValue;
    }
}
