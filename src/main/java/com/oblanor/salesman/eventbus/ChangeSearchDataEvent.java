/*
 * Empty event whose only information is its type.
 */
package com.oblanor.salesman.eventbus;

public class ChangeSearchDataEvent {
}
