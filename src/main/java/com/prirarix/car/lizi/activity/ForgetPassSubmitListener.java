/*
 * Checks the reset-password form and, if every check passes, starts ResetPasswordSuccessTask.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class ForgetPassSubmitListener implements View.OnClickListener {
	final ForgetPassActivity outerActivity;
	ForgetPassSubmitListener(ForgetPassActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		// The checks run in order and stop at the first one that returns true, which counts as a
		// failure. The task starts only when all five return false.
		if (!(outerActivity.checkEmpty(outerActivity.phoneEdit, "手机号不为空")
				|| outerActivity.checkEmpty(outerActivity.passwordEdit, "密码不为空")
				|| outerActivity.checkEmpty(outerActivity.passwordAgainEdit, "密码重输不为空")
				|| outerActivity.checkEmpty(outerActivity.codeEdit, "验证码不为空")
				|| outerActivity.checkPasswordMatch(outerActivity.passwordEdit, outerActivity.passwordAgainEdit))) {
			// The repeated password is not sent. Arguments go in the order phone, password, code.
			new ResetPasswordSuccessTask(outerActivity).execute(outerActivity.readText(outerActivity.phoneEdit),
					outerActivity.readText(outerActivity.passwordEdit),
					outerActivity.readText(outerActivity.codeEdit));
		}
	}
}
