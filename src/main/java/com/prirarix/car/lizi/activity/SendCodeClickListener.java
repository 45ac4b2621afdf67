/*
 * Handles a tap on the send-code control by reading the phone field of ForgetPassActivity. A
 * non-empty number starts an SMS verification code request; an empty field shows a short toast
 * instead.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prirarix.car.lizi.jsonoverhttp.asyc.SmsVerificationCodeAsyncTask;

class SendCodeClickListener implements View.OnClickListener {
	final ForgetPassActivity activity;
	
	SendCodeClickListener(ForgetPassActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String phone = activity.readText(activity.phoneEdit);
		// TextUtils.isEmpty treats both null and a zero-length string as empty, so neither one
		// starts a request.
		if (!TextUtils.isEmpty(phone)) {
			new SmsVerificationCodeAsyncTask(activity).execute(phone);
		} else {
			Toast.makeText(activity, "请先填写手机号", Toast.LENGTH_SHORT).show();
		}
	}
	
}
