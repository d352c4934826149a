/*
 * Pairs an accept id with a double rate, both reading 0 until their setters run.
 */
package com.oblanor.salesman.info;

public class VIPOrderAmount {

	private int acceptId;
	private double rate;

	public int getAcceptId() {
		return acceptId;
	}

	public void setAcceptId(int acceptId) {
		this.acceptId = acceptId;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

}
