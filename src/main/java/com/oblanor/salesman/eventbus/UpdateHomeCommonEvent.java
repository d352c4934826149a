/*
 * Fieldless event; receivers react to its type alone.
 */
package com.oblanor.salesman.eventbus;

public class UpdateHomeCommonEvent {
}
