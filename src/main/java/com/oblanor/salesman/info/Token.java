/*
 * Holds authType and platform strings, and being Serializable it can go through Java object
 * serialization.
 */
package com.oblanor.salesman.info;

import java.io.Serializable;

public class Token implements Serializable {

	private String authType;
	private String platform;


	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}


}
