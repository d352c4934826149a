/*
 * Groups an accept-order id, an amount and an integer acceptType for one payment, all three
 * starting at 0.
 */
package com.oblanor.salesman.info;

public class AccpetPayInfo { // 付款Info

	private int acceptOrderId;
	/**
	 * A double, so fractional amounts fit here, unlike the int amount in AcceptAmountInfo.
	 */
	private double amount;
	private int acceptType;

	public int getAcceptOrderId() {
		return acceptOrderId;
	}

	public void setAcceptOrderId(int acceptOrderId) {
		this.acceptOrderId = acceptOrderId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getAcceptType() {
		return acceptType;
	}

	public void setAcceptType(int acceptType) {
		this.acceptType = acceptType;
	}

}
