/*
 * Dialog item listener for showBicycleTypeDialog. which is the tapped row, and it is used as an
 * index into bicycleTypes, which holds the same array the dialog lists.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

/**
 * Writes the chosen bicycle type into carChildTypeView.
 */
class RegisterBicycleSelectListener implements android.content.DialogInterface.OnClickListener {

	final RegisterActivity activity;

	RegisterBicycleSelectListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.carChildTypeView.setText(activity.bicycleTypes[which]);
	}
}
