package com.oblanor.salesman.respbean;

/**
 * Member status; it carries nothing read by the app.
 */
public class ShelvesBean {
}
