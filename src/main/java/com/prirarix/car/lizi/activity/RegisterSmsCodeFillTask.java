/*
 * After the SMS code request succeeds, fills RegisterActivity's verification code field from the
 * response.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;

import com.prirarix.car.lizi.jsonoverhttp.asyc.SmsVerificationCodeAsyncTask;

class RegisterSmsCodeFillTask extends SmsVerificationCodeAsyncTask {
	final RegisterActivity activity;

	public RegisterSmsCodeFillTask(RegisterActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(String result) {
		if (!TextUtils.isEmpty(result)) {
			// The response is split on the full-width colon "：" and the part after the first one
			// goes into verificationCodeInput, so "code：1234" yields "1234". Without a colon
			// nothing is filled in.
			if (result.split("：").length > 1) {
				activity.verificationCodeInput.setText(result.split("：")[1]);
			}
		}
		super.dealwithSuccess(result);
	}
}
