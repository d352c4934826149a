/*
 * Fieldless event whose type alone is the signal.
 */
package com.oblanor.salesman.eventbus;

public class RepeatTelEvent {
}
