/*
 * Carries no fields, so receivers act on the class type alone.
 */
package com.oblanor.salesman.eventbus;

public class ChangeRightViewEvent {
}
