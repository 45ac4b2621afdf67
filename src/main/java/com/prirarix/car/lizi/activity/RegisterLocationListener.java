package com.prirarix.car.lizi.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Fills the registration address from a location result.
 */
public class RegisterLocationListener implements BDLocationListener {

	final RegisterActivity activity;

	public RegisterLocationListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// Only result code 161 writes the address and calls locationClient.stop(). The "、" join
			// matches the split in RegisterSubmitListener.
			if (location.getLocType() == 161) {
				activity.adressView.setText(location.getProvince() + "、" + location.getCity());
				activity.locationClient.stop();
			}
			System.out.println("register sb " + activity.adressView.getText().toString());
		}
	}

	/**
	 * Same handling as onReceiveLocation(), so either callback updates the address.
	 */
	@Override
	public void onReceivePoi(BDLocation location) {
		if (location != null) {
			if (location.getLocType() == 161) {
				activity.adressView.setText(location.getProvince() + "、" + location.getCity());
				activity.locationClient.stop();
			}
			System.out.println("register sb " + activity.adressView.getText().toString());
		}
	}
}
