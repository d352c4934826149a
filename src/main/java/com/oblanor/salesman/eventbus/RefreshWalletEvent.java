/*
 * Carries no data; receivers act on the event type alone.
 */
package com.oblanor.salesman.eventbus;

public class RefreshWalletEvent {

}
