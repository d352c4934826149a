/*
 * Describes one city by its name, its pinYin spelling, its pinYinHead string and its province, all
 * Strings that stay null until their setters run.
 */
package com.oblanor.salesman.info;

public class CityInfo {

	private String city;
	private String pinYin;
	private String pinYinHead;
	private String province;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}


	public String getPinYin() {
		return pinYin;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public String getPinYinHead() {
		return pinYinHead;
	}

	public void setPinYinHead(String pinYinHead) {
		this.pinYinHead = pinYinHead;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

}
