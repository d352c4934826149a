/*
 * Carries no data; receivers react to the event type alone.
 */
package com.oblanor.salesman.eventbus;

public class ChangeOrderDeleteStatusEvent {
}
