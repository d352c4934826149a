/*
 * Holds one acceptCity string, null until setAcceptCity stores a value.
 */
package com.oblanor.salesman.info;

public class SuggestionComboInfo {

	private String acceptCity;

	public String getAcceptCity() {
		return acceptCity;
	}

	public void setAcceptCity(String acceptCity) {
		this.acceptCity = acceptCity;
	}

}
