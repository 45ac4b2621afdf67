package com.prirarix.car.lizi.activity;

import com.baidu.location.BDLocation;

/**
 * Fills the registration address from a location result.
 */
public class RegisterLocationListener implements com.baidu.location.d {

	final RegisterActivity activity;

	public RegisterLocationListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(BDLocation location) {
		if (location != null) {
			// Only result code 161 writes the address and calls locationClient.c(). The "、" join
			// matches the split in RegisterSubmitListener.
			if (location.e() == 161) {
				activity.adressView.setText(location.h() + "、" + location.i());
				activity.locationClient.c();
			}
			System.out.println("register sb " + activity.adressView.getText().toString());
		}
	}

	/**
	 * Same handling as a(), so either callback updates the address.
	 */
	@Override
	public void b(BDLocation location) {
		if (location != null) {
			if (location.e() == 161) {
				activity.adressView.setText(location.h() + "、" + location.i());
				activity.locationClient.c();
			}
			System.out.println("register sb " + activity.adressView.getText().toString());
		}
	}
}
