/*
 * Sets the car type from the chosen dialog index. The subtype text is cleared only when the new
 * type differs from the current one, so picking the same type again keeps its subtype.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

/**
 * 选择车类型，如果类型有变化则清空原来的子类型
 */
class CarTypeDialogListener implements DialogInterface.OnClickListener {

	final PersonalInfoManagerActivity activity;

	CarTypeDialogListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!activity.carTypeNames[which].equals(activity.textOf(activity.carTypeText))) {
			activity.carChildTypeText.setText("");
		}
		activity.carTypeText.setText(activity.carTypeNames[which]);
	}

}
