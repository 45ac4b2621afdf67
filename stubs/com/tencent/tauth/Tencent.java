/*
 * Plain stand-in for the QQ sign-in SDK's entry class Tencent, written for this project. No Tencent
 * service is used: login(Activity, scope, listener) signs in at once, issuing an openid that stays the
 * same for this device and app id and a new random access token (expires_in in seconds), keeps
 * them as the app id's session (see com.tencent.connect.auth.QQToken) and hands them to the listener
 * as a JSONObject on the main thread.
 */
package com.tencent.tauth;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.connect.auth.QQToken;

public class Tencent {

	static final long EXPIRES_IN_SECONDS = 90L * 24 * 60 * 60;

	private static final SecureRandom RANDOM = new SecureRandom();

	private final String appId;
	private final Context context;
	private final QQToken token;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context.getApplicationContext();
		this.token = QQToken.forApp(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	/** Sets the access token (and its expiry value) of the session. */
	public void setAccessToken(String accessToken, String expires) {
		token.setAccessToken(accessToken, expires);
	}

	/** Sets the openid of the session. */
	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	/** Logs out: the session is cleared. */
	public void logout(Activity activity) {
		token.clear();
	}

	/** Signs in and reports openid / access_token / expires_in to the listener. */
	public void login(Activity activity, String scope, final IUiListener listener) {
		// Unlike the real SDK, which opens QQ or a web login, this signs in at once, ignoring
		// activity and scope.
		final String openId = issueOpenId();
		final String accessToken = issueAccessToken();
		token.setAccessToken(accessToken, String.valueOf(EXPIRES_IN_SECONDS));
		token.setOpenId(openId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject response = new JSONObject();
				try {
					response.put("openid", openId);
					response.put("access_token", accessToken);
					response.put("expires_in", EXPIRES_IN_SECONDS);
				} catch (JSONException e) {
					listener.onError(new UiError(-1, e.getMessage()));
					return;
				}
				listener.onComplete(response);
			}
		});
	}

	private String issueOpenId() {
		String deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String seed = (deviceId == null ? "" : deviceId) + ":" + appId;
		// Name-based UUID of ANDROID_ID and app id, so the openid repeats per device and app; the
		// real one comes from the server.
		UUID uuid = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
		return uuid.toString().replace("-", "").toUpperCase(Locale.US);
	}

	private static String issueAccessToken() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder builder = new StringBuilder();
		for (byte value : bytes) {
			builder.append(String.format(Locale.US, "%02X", value));
		}
		return builder.toString();
	}
}
