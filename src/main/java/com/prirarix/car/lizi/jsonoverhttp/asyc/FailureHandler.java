/*
 * Shows a short fixed failure toast in the upload task's context for any message it receives,
 * ignoring the message contents.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;


class FailureHandler extends Handler {

	final UploadHeadportraitAsyncTask owner;
	FailureHandler(UploadHeadportraitAsyncTask owner) {
		super();
		this.owner = owner;

	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(owner.context, "通讯失败", Toast.LENGTH_SHORT).show();
	}
}
