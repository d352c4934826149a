/*
 * Has no fields or methods, so it carries no data.
 */
package com.oblanor.salesman.respbean;

public class BankPayBean {
}
