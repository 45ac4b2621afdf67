/*
 * Plain stand-in for the Baidu location SDK's BDLocation, written for this project (no Baidu
 * service is used). Holds a result code (161: position and address found), province and city.
 */
package com.baidu.location;

public class BDLocation {

	private final int resultCode;
	private final String province;
	private final String city;

	public BDLocation(int resultCode, String province, String city) {
		this.resultCode = resultCode;
		this.province = province;
		this.city = city;
	}

	/** Result code: 161 when found, 62 when there is no position or address. */
	public int getLocType() {
		return resultCode;
	}

	/** Province. */
	public String getProvince() {
		return province;
	}

	/** City. */
	public String getCity() {
		return city;
	}
}
