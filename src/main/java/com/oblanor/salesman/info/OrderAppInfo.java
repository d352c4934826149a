/*
 * Links a borrow-order id and an accept-order id with an isForApp value, all ints that start at 0.
 */
package com.oblanor.salesman.info;

public class OrderAppInfo {
	private int borrowOrderId;
	private int acceptOrderId;
	/**
	 * An int rather than a boolean, so any integer can be stored here.
	 */
	private int isForApp;

	public int getBorrowOrderId() {
		return borrowOrderId;
	}

	public void setBorrowOrderId(int borrowOrderId) {
		this.borrowOrderId = borrowOrderId;
	}

	public int getAcceptOrderId() {
		return acceptOrderId;
	}

	public void setAcceptOrderId(int acceptOrderId) {
		this.acceptOrderId = acceptOrderId;
	}

	public int getIsForApp() {
		return isForApp;
	}

	public void setIsForApp(int isForApp) {
		this.isForApp = isForApp;
	}
}
