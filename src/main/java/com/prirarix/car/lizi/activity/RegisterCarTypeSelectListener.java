/*
 * Applies the vehicle type picked in a dialog, where which is the index into carTypes.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

class RegisterCarTypeSelectListener implements android.content.DialogInterface.OnClickListener {

	final RegisterActivity activity;

	RegisterCarTypeSelectListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Picking a different type clears carChildTypeView, because its subtype belonged to the
		// old type; picking the same type again keeps it.
		if (!activity.carTypes[which].equals(activity.getViewText(activity.carTypeView))) {
			activity.carChildTypeView.setText("");
		}
		activity.carTypeView.setText(activity.carTypes[which]);
	}
}
