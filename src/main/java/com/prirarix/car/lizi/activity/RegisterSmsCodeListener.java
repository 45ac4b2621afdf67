/*
 * Reads the phone number from RegisterActivity and starts RegisterSmsCodeFillTask with it, so the
 * returned code is filled in automatically. An empty number only shows a toast.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class RegisterSmsCodeListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSmsCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.getViewText(activity.phoneInput);
		if (!TextUtils.isEmpty(phone)) {
			new RegisterSmsCodeFillTask(activity).execute(phone);
		} else {
			Toast.makeText(activity, "请先填写手机号", Toast.LENGTH_SHORT).show();
		}
	}
}
