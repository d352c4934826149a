/*
 * Wraps a single BorrowOrderCriteriaInfo so a whole set of borrow-order filter values can travel
 * as one nested object.
 */
package com.oblanor.salesman.info;

public class AKeyInOrdersInfo {
	
	private BorrowOrderCriteriaInfo borrowOrderCriteria;

	public BorrowOrderCriteriaInfo getBorrowOrderCriteria() {
		return borrowOrderCriteria;
	}

	public void setBorrowOrderCriteria(BorrowOrderCriteriaInfo borrowOrderCriteria) {
		this.borrowOrderCriteria = borrowOrderCriteria;
	}


}
