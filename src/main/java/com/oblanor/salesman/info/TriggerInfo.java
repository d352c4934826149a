/*
 * Holds a canSendMsg int, which reads 0 until setCanSendMsg is called.
 */
package com.oblanor.salesman.info;

public class TriggerInfo {

	private int canSendMsg;

	public int getCanSendMsg() {
		return canSendMsg;
	}

	public void setCanSendMsg(int canSendMsg) {
		this.canSendMsg = canSendMsg;
	}

}
