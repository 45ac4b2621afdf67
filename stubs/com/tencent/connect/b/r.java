/*
 * Plain stand-in for the QQ SDK's session object `r`, written for this project (no Tencent
 * service is used). It reads the session that com.tencent.tauth.c keeps for the same app id.
 */
package com.tencent.connect.b;

import android.content.Context;

public class r {

	private final QQToken token;

	private r(QQToken token) {
		this.token = token;
	}

	public static r a(String appId, Context context) {
		return new r(QQToken.forApp(appId));
	}

	/** True while the app id has a token and an openid. */
	public boolean b() {
		return token.isSessionValid();
	}

	/** The session; its d() is the openid. */
	public QQToken a() {
		return token;
	}
}
