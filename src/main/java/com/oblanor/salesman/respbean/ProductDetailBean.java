/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.oblanor.salesman.respbean;

public class ProductDetailBean {

}
