package com.prirarix.car.lizi.activity;

import android.view.View;

/**
 * Shows the car type dialog when clicked.
 */
class RegisterInitListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterInitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCarTypeDialog();
	}
}
