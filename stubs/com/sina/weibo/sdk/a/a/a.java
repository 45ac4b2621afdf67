/*
 * Plain stand-in for the Weibo SDK's single-sign-on handler `a`, written for this project.
 * a(listener) authorises through the given auth object `b`. The stand-in opens no other app or
 * page, so there is no activity result to take in a(int, int, Intent).
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.d;

public class a {

	private final b auth;

	public a(Activity activity, b auth) {
		this.auth = auth;
	}

	public void a(d listener) {
		auth.a(listener);
	}

	public void a(int requestCode, int resultCode, Intent data) {
		// nothing was started for a result
	}
}
