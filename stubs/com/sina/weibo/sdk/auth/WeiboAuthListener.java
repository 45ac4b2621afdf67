/*
 * Plain stand-in for the Weibo SDK's auth listener WeiboAuthListener, written for this project.
 * onComplete(Bundle): with uid / access_token / expires_in; onCancel(): cancelled;
 * onWeiboException(WeiboException): error.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(com.sina.weibo.sdk.exception.WeiboException exception);
}
