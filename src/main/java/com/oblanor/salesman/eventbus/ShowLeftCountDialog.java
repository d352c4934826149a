/*
 * Carries no fields; its type is the only signal receivers get.
 */
package com.oblanor.salesman.eventbus;

public class ShowLeftCountDialog {

}
