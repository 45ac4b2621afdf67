/*
 * Plain stand-in for the Weibo SDK's auth listener `d`, written for this project.
 * a(Bundle): complete, with uid / access_token / expires_in; a(): cancelled; a(c): error.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface d {

	void a(Bundle values);

	void a();

	void a(com.sina.weibo.sdk.b.c exception);
}
