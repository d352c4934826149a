/*
 * Pairs an accept-order id with a free-text reason; the id reads 0 and the reason null until set.
 */
package com.oblanor.salesman.info;

public class AcceptInfo {

	private int acceptOrderId;
	private String reason;

	public int getAcceptOrderId() {
		return acceptOrderId;
	}

	public void setAcceptOrderId(int acceptOrderId) {
		this.acceptOrderId = acceptOrderId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
