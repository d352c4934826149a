/*
 * Carries no fields, so only the class type tells receivers what happened.
 */
package com.oblanor.salesman.eventbus;

public class ChangeDataEvent {
}
