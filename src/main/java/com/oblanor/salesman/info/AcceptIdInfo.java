/*
 * Holds one accept id, which reads as 0 until setAcceptId is called.
 */
package com.oblanor.salesman.info;

public class AcceptIdInfo {

	private int acceptId;

	public int getAcceptId() {
		return acceptId;
	}

	public void setAcceptId(int acceptId) {
		this.acceptId = acceptId;
	}

}
