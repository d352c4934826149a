package com.oblanor.salesman.respbean;

/**
 * Result of deleting a message; it carries nothing read by the app.
 */
public class MessageIsReadBean {
}
