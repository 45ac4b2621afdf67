/*
 * Plain stand-in for the Weibo SDK's exception `c`, written for this project.
 */
package com.sina.weibo.sdk.b;

public class c extends Exception {

	private static final long serialVersionUID = 1L;

	public c(String message) {
		super(message);
	}
}
