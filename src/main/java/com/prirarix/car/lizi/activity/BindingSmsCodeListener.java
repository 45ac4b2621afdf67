/*
 * Handles the tap that asks for an SMS verification code on the binding screen. It reads the phone
 * field through BindingActivity.readText and starts SmsVerificationCodeAsyncTask with that number;
 * an empty field shows a toast instead.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prirarix.car.lizi.jsonoverhttp.asyc.SmsVerificationCodeAsyncTask;

class BindingSmsCodeListener implements View.OnClickListener {
	final BindingActivity activity;

	BindingSmsCodeListener(BindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.readText(activity.phoneEdit);
		if (!TextUtils.isEmpty(phone)) {
			new SmsVerificationCodeAsyncTask(activity).execute(phone);
		} else {
			Toast.makeText(activity, "请先填写手机号", Toast.LENGTH_SHORT).show();
		}
	}
}
