/*
 * Carries one borrow-order id as an int, reading 0 until setBorrowOrderId runs.
 */
package com.oblanor.salesman.info;

public class MemberGetBillInfo {

	private int borrowOrderId;

	public int getBorrowOrderId() {
		return borrowOrderId;
	}

	public void setBorrowOrderId(int borrowOrderId) {
		this.borrowOrderId = borrowOrderId;
	}

}
