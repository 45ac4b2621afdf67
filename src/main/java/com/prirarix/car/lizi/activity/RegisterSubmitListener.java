/*
 * Checks the registration form and sends it. It builds a UserManage from RegisterActivity's fields
 * and passes it, with the verification code and imei, to RegisterSubmitTask. When that task
 * succeeds it starts the automatic login.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.clz.model.UserManage;

class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The && chain stops at the first check that returns true, so later checks don't run on
		// that tap. Phone and verification code are not checked here.
		if (!activity.checkEmpty(activity.userNameInput, "用户名不为空")
				&& !activity.checkEmpty(activity.passwordInput, "密码不为空")
				&& !activity.checkEmpty(activity.passwordAgainInput, "密码重输不为空")
				&& !activity.checkEmpty(activity.adressView, "地区不为空")
				&& !activity.checkPasswordMatch(activity.passwordInput,
						activity.passwordAgainInput)) {
			UserManage userManage = new UserManage();
			userManage.setUmUsername(activity.getViewText(activity.userNameInput));
			userManage.setUmPhoneNumber(activity.getViewText(activity.phoneInput));
			userManage.setUmPassword(activity.getViewText(activity.passwordInput));
			int carTypeCode = activity.getCarTypeCode();
			userManage.setUmVehicle(carTypeCode);
			String address = activity.getViewText(activity.adressView);
			// The address is split on "、", the separator used where the address is written. Only
			// exactly two parts, as in "A、B", set province and city; any other count leaves both
			// unset.
			if (address.split("、").length == 2) {
				userManage.setUmProvince(address.split("、")[0]);
				userManage.setUmCity(address.split("、")[1]);
			}
			// For vehicle code 2 the car subtype comes from the String tag on carChildTypeView. A
			// missing or non-numeric tag throws, and the exception is caught and logged, so the
			// car type stays unset. Any other code uses getBicycleTypeCode().
			if (carTypeCode == 2) {
				try {
					userManage.setUmCarType(Integer.parseInt((String) activity.carChildTypeView.getTag()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				userManage.setUmCarType(activity.getBicycleTypeCode());
			}
			new RegisterSubmitTask(activity).execute(userManage,
					activity.getViewText(activity.verificationCodeInput), activity.imei);
		}
	}
}
