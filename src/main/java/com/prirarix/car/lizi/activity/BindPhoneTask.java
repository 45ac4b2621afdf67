/*
 * When the phone-binding request succeeds, this task hands the typed number back to the caller as
 * the "phoneNumber" extra with RESULT_OK, then closes the binding screen before the base success
 * handling runs.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;

import com.prirarix.car.lizi.jsonoverhttp.asyc.BindPhoneNumberAsyncTask;

class BindPhoneTask extends BindPhoneNumberAsyncTask {
	final BindingActivity outerActivity;
	public BindPhoneTask(BindingActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	protected void dealwithSuccess() {
		Intent data = new Intent(outerActivity, PersonalInfoManagerActivity.class);
		// The number is read from the edit field when the request succeeds, not when it was sent.
		String number = outerActivity.readText(outerActivity.phoneEdit);
		data.putExtra("phoneNumber", number);
		outerActivity.setResult(Activity.RESULT_OK, data);
		outerActivity.finish();
		super.dealwithSuccess();
	}
}
