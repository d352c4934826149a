package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * Latest order lines scrolled on the home page.
 */
public class PlatformOrderData {
    /**
     * Plain text lines; no order fields are split out.
     */
    private List<String> info;

    public List<String> getInfo() {
        return info;
    }
}
