/*
 * Click handler for the car type row that only calls RegisterActivity.showCarTypeDialog, whose
 * item clicks go to RegisterCarTypeSelectListener.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

/**
 * Shows the car type dialog when clicked.
 */
class RegisterShowCarTypeDialogListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterShowCarTypeDialogListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCarTypeDialog();
	}
}
