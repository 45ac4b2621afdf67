/*
 * Plain stand-in for the Weibo SDK's access token `a_2`, written for this project.
 * Holds uid, token and the expiry time in milliseconds since the epoch (what d() returns and
 * a(long) sets); the bundle form carries expires_in in seconds from now.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	public a_2() {
	}

	/** Reads uid, access_token and expires_in (seconds from now) from an auth result. */
	public static a_2 a(Bundle values) {
		a_2 accessToken = new a_2();
		accessToken.a(values.getString("uid"));
		accessToken.b(values.getString("access_token"));
		String expiresIn = values.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			accessToken.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
		}
		return accessToken;
	}

	/** True while a token is set and has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	/** The uid. */
	public String b() {
		return uid;
	}

	/** The token. */
	public String c() {
		return token;
	}

	/** The expiry time in milliseconds since the epoch. */
	public long d() {
		return expiresTime;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
