/*
 * Carries no fields; receivers respond to the event type alone.
 */
package com.oblanor.salesman.eventbus;

public class LocationEvent {
}
