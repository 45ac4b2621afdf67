/*
 * Click handler on PersonalInfoManagerActivity that calls that activity's showCarTypeDialog; apart
 * from the activity it was built with, it keeps no state.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示车类型选择对话框
 */
class ShowCarTypeDialogListener implements OnClickListener {

	final PersonalInfoManagerActivity activity;

	ShowCarTypeDialogListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// This click only opens the car type selection dialog.
		activity.showCarTypeDialog();
	}
}
