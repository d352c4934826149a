/*
 * Pairs an accept-order id with the reason for a change; the id reads 0 and the reason null until
 * their setters run.
 */
package com.oblanor.salesman.info;

public class ChangeOrderInfo {

	private int acceptOrderId;
	private String changeReason;

	public int getAcceptOrderId() {
		return acceptOrderId;
	}

	public void setAcceptOrderId(int acceptOrderId) {
		this.acceptOrderId = acceptOrderId;
	}

	public String getChangeReason() {
		return changeReason;
	}

	public void setChangeReason(String changeReason) {
		this.changeReason = changeReason;
	}

}
