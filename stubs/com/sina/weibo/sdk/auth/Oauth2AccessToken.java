/*
 * Plain stand-in for the Weibo SDK's access token Oauth2AccessToken, written for this project.
 * Holds uid, token and the expiry time in milliseconds since the epoch (what getExpiresTime()
 * returns and setExpiresTime(long) sets); the bundle form carries expires_in in seconds from now.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/** Reads uid, access_token and expires_in (seconds from now) from an auth result. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		// Only uid, access_token and expires_in are read. This stub ignores refresh_token, which
		// the SDK's version also keeps.
		accessToken.setUid(values.getString("uid"));
		accessToken.setToken(values.getString("access_token"));
		String expiresIn = values.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			accessToken.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
		}
		return accessToken;
	}

	/** True while a token is set and has not expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	/** The uid. */
	public String getUid() {
		return uid;
	}

	/** The token. */
	public String getToken() {
		return token;
	}

	/** The expiry time in milliseconds since the epoch. */
	public long getExpiresTime() {
		return expiresTime;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
