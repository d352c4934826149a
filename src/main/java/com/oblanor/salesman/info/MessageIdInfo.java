package com.oblanor.salesman.info;

/**
 * Names one message by its id.
 */
public class MessageIdInfo {
    /**
     * id stays 0 unless set.
     */
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
