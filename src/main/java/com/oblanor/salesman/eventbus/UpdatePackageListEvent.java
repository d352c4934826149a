/*
 * Carries no data; only the event type matters to receivers.
 */
package com.oblanor.salesman.eventbus;

public class UpdatePackageListEvent {
}
