/*
 * After the registration request succeeds, starts RegisterAutoLoginTask with the user name and
 * password read again from RegisterActivity's inputs. RegisterAsyncTask's own success handling
 * runs after that.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.RegisterAsyncTask;

class RegisterSubmitTask extends RegisterAsyncTask {

	final RegisterActivity activity;

	public RegisterSubmitTask(RegisterActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess() {
		new RegisterAutoLoginTask(activity).execute(activity.getViewText(activity.userNameInput),
				activity.getViewText(activity.passwordInput));
		super.dealwithSuccess();
	}
}
