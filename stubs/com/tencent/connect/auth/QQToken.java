/*
 * Part of the plain stand-in for the QQ sign-in SDK, written for this project (no Tencent service
 * is used): the session kept per app id, shared by com.tencent.tauth.Tencent and
 * com.tencent.connect.auth.QQAuth. QQAuth.getQQToken() returns it; getOpenId() is the openid.
 */
package com.tencent.connect.auth;

import java.util.HashMap;
import java.util.Map;

import android.text.TextUtils;

public class QQToken {

	private static final Map<String, QQToken> SESSIONS = new HashMap<String, QQToken>();

	private String accessToken;
	private String expires;
	private String openId;

	private QQToken() {
	}

	/** The one session of this app id. */
	public static synchronized QQToken forApp(String appId) {
		QQToken token = SESSIONS.get(appId);
		if (token == null) {
			token = new QQToken();
			SESSIONS.put(appId, token);
		}
		return token;
	}

	public synchronized void setAccessToken(String accessToken, String expires) {
		this.accessToken = accessToken;
		this.expires = expires;
	}

	public synchronized void setOpenId(String openId) {
		this.openId = openId;
	}

	/** Ends the session. */
	public synchronized void clear() {
		accessToken = null;
		expires = null;
		openId = null;
	}

	/** True while a token and an openid are set. */
	public synchronized boolean isSessionValid() {
		return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId);
	}

	/** The openid. */
	public synchronized String getOpenId() {
		return openId;
	}
}
