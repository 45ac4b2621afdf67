/*
 * Extends the password reset task so that a successful reset closes the forget-password screen and
 * then runs the inherited success handling.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.ResetUserPasswordAsyncTask;

class ResetPasswordSuccessTask extends ResetUserPasswordAsyncTask {
	final ForgetPassActivity activity;
	
	public ResetPasswordSuccessTask(ForgetPassActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	protected void dealwithSuccess() {
		activity.finish();
		super.dealwithSuccess();
	}
	
	
}
