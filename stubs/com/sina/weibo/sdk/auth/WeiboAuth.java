/*
 * Plain stand-in for the Weibo SDK's auth class WeiboAuth, written for this project. No Weibo
 * service is used: anthorize(listener) (the SDK's own spelling) authorises at once, issuing a uid
 * that stays the same for this device and app key, a new random access token and expires_in
 * (seconds), and hands them to the listener as a Bundle on the main thread.
 */
package com.sina.weibo.sdk.auth;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class WeiboAuth {

	static final long EXPIRES_IN_SECONDS = 30L * 24 * 60 * 60;

	private static final SecureRandom RANDOM = new SecureRandom();

	private final Context context;
	private final String appKey;

	/**
	 * This stub ignores redirectUrl and scope. The SDK sends both in its authorisation request.
	 */
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context.getApplicationContext();
		this.appKey = appKey;
	}

	/** Authorises and reports uid / access_token / expires_in to the listener. */
	public void anthorize(final WeiboAuthListener listener) {
		final Bundle values = new Bundle();
		values.putString("uid", issueUid());
		values.putString("access_token", issueAccessToken());
		values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	private String issueUid() {
		String deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String seed = (deviceId == null ? "" : deviceId) + ":" + appKey;
		long bits = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8))
				.getMostSignificantBits();
		// ten decimal digits
		return String.valueOf(1000000000L + Math.floorMod(bits, 9000000000L));
	}

	private static String issueAccessToken() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder builder = new StringBuilder();
		for (byte value : bytes) {
			builder.append(String.format(Locale.US, "%02x", value));
		}
		return builder.toString();
	}
}
