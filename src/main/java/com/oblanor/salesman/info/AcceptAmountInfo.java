/*
 * Pairs an accept-order id with a whole-number amount; both read as 0 until their setters store
 * other values.
 */
package com.oblanor.salesman.info;

public class AcceptAmountInfo {

	private int acceptOrderId;
	private int amount;

	public int getAcceptOrderId() {
		return acceptOrderId;
	}

	public void setAcceptOrderId(int acceptOrderId) {
		this.acceptOrderId = acceptOrderId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
