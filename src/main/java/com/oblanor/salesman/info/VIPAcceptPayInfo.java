/*
 * Groups an accept id with two double amounts, amount and fanDianAmount; all start at 0 and are
 * stored as given.
 */
package com.oblanor.salesman.info;

public class VIPAcceptPayInfo {

	private int acceptId;
	private double amount;
	private double fanDianAmount;

	public double getFanDianAmount() {
		return fanDianAmount;
	}

	public void setFanDianAmount(double fanDianAmount) {
		this.fanDianAmount = fanDianAmount;
	}

	public int getAcceptId() {
		return acceptId;
	}

	public void setAcceptId(int acceptId) {
		this.acceptId = acceptId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

}
