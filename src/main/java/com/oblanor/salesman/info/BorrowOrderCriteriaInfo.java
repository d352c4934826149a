/*
 * Collects filter values for borrow orders: amount and rate bounds, two cities and several coded
 * Integer fields. Most fields start at -1000, so an untouched field reads -1000 rather than 0 or
 * null, while workCity and orderPayType start null. Each accessor passes its value through
 * unchanged, with no range check.
 */
package com.oblanor.salesman.info;

public class BorrowOrderCriteriaInfo {
	/**
	 * Integer, so setMinAmount(null) stores null; unboxing that getter's result into an int would
	 * then throw NullPointerException.
	 */
	private Integer minAmount = -1000;// 最小抵押数额
	private Integer maxAmount = -1000;// 最大抵押数额
	/**
	 * A plain int, so unlike the Integer fields it can never be null.
	 */
	private int minPrice = -1000; // 最低费率
	private int maxPrice = -1000; // 最高费率
	private String workCity;// 工作地
	/**
	 * Starts as the text "-1000", matching the start value of the numeric fields.
	 */
	private String birthCity = "-1000";// 籍贯
	private Integer job = -1000;// 自由职业
	private Integer hasSocialSecurity = -1000; // 有无社保
	private Integer orderPayType; // 点位类型
	private Integer hasCar = -1000; // 有车
	private Integer hasHouse = -1000; // 有房
	private Integer hasZhima = -1000;// 有无芝麻分
	private Integer hasWeilidai = -1000; // 已有微粒贷
	private Integer status = -1000; // 订单状态
	private Integer borrowOrderType = -1000; // 订单类型 【首单还是复贷】
	private Integer salaryMethod = -1000; // 工资发放方式（拿现金/银行卡）

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public int getMinPrice() {
		return minPrice;
	}

	/**
	 * Nothing compares this with minPrice, so a maximum below the minimum is kept as given.
	 */
	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public String getWorkCity() {
		return workCity;
	}

	public void setWorkCity(String workCity) {
		this.workCity = workCity;
	}

	public Integer getOrderPayType() {
		return orderPayType;
	}

	public void setOrderPayType(Integer orderPayType) {
		this.orderPayType = orderPayType;
	}

	public Integer getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(Integer minAmount) {
		this.minAmount = minAmount;
	}

	public Integer getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(Integer maxAmount) {
		this.maxAmount = maxAmount;
	}

	public Integer getJob() {
		return job;
	}

	public void setJob(Integer job) {
		this.job = job;
	}

	public Integer getHasSocialSecurity() {
		return hasSocialSecurity;
	}

	public void setHasSocialSecurity(Integer hasSocialSecurity) {
		this.hasSocialSecurity = hasSocialSecurity;
	}

	public Integer getHasCar() {
		return hasCar;
	}

	public void setHasCar(Integer hasCar) {
		this.hasCar = hasCar;
	}

	public Integer getHasHouse() {
		return hasHouse;
	}

	public void setHasHouse(Integer hasHouse) {
		this.hasHouse = hasHouse;
	}

	public Integer getHasZhima() {
		return hasZhima;
	}

	public void setHasZhima(Integer hasZhima) {
		this.hasZhima = hasZhima;
	}

	public Integer getHasWeilidai() {
		return hasWeilidai;
	}

	public void setHasWeilidai(Integer hasWeilidai) {
		this.hasWeilidai = hasWeilidai;
	}

}
