package com.oblanor.salesman.respbean;

/**
 * Unread-message result: the number of unread notices of the logged-in user.
 */
public class UnReadMsgBean {
    /**
     * A missing count parses to 0, the same as no unread notices.
     */
    private int count;

    public int getCount() {
        return count;
    }
}
