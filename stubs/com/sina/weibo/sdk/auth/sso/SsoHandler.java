/*
 * Plain stand-in for the Weibo SDK's single-sign-on handler SsoHandler, written for this project.
 * authorize(listener) authorises through the given WeiboAuth. The stand-in opens no other app or
 * page, so there is no activity result to take in authorizeCallBack(int, int, Intent).
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	private final WeiboAuth auth;

	public SsoHandler(Activity activity, WeiboAuth auth) {
		this.auth = auth;
	}

	public void authorize(WeiboAuthListener listener) {
		auth.anthorize(listener);
	}

	/**
	 * Empty here; the real SDK passes the Weibo app's result on.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// nothing was started for a result
	}
}
