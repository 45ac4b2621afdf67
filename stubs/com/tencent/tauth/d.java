/*
 * Plain stand-in for the QQ SDK's error object `d`, written for this project.
 */
package com.tencent.tauth;

public class d {

	public final int errorCode;
	public final String errorMessage;

	public d(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
