/*
 * Carries a list of borrow-order ids, null until a list is set.
 */
package com.oblanor.salesman.info;

import java.util.List;

public class DeleteInfo {

	private List<Integer> borrowOrderIdList;

	public List<Integer> getBorrowOrderIdList() {
		return borrowOrderIdList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setBorrowOrderIdList(List<Integer> borrowOrderIdList) {
		this.borrowOrderIdList = borrowOrderIdList;
	}

}
