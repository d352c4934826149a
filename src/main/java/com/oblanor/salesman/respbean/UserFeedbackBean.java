package com.oblanor.salesman.respbean;

/**
 * Feedback result; it carries nothing read by the app.
 */
public class UserFeedbackBean {
}
