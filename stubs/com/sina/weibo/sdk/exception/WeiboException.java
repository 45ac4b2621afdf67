/*
 * Plain stand-in for the Weibo SDK's exception WeiboException, written for this project.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
