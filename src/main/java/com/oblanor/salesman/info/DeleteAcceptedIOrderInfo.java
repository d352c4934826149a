/*
 * Carries the id of one accepted order, which reads 0 until setAcceptOrderId stores another.
 */
package com.oblanor.salesman.info;

public class DeleteAcceptedIOrderInfo {
	private int acceptOrderId;

	public int getAcceptOrderId() {
		return acceptOrderId;
	}

	public void setAcceptOrderId(int acceptOrderId) {
		this.acceptOrderId = acceptOrderId;
	}
	
}
