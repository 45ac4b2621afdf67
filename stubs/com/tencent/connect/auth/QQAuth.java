/*
 * Plain stand-in for the QQ SDK's session object QQAuth, written for this project (no Tencent
 * service is used). It reads the session that com.tencent.tauth.Tencent keeps for the same app id.
 */
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {

	private final QQToken token;

	private QQAuth(QQToken token) {
		this.token = token;
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(QQToken.forApp(appId));
	}

	/** True while the app id has a token and an openid. */
	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	/** The session; its getOpenId() is the openid. */
	public QQToken getQQToken() {
		return token;
	}
}
