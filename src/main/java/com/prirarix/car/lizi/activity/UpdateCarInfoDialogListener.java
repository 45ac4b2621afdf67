/*
 * Applies a bicycle subtype picked in the dialog and saves it. The subtype names are reloaded from
 * items_bicycledialog, the chosen one is shown, and userManage gets the vehicle and car-type
 * values before UpdateUserInfoAsyTask sends it.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.asyc.UpdateUserInfoAsyTask;

/**
 * 更新车子类型，在完成之后，调用保存用户信息处理
 */
class UpdateCarInfoDialogListener implements DialogInterface.OnClickListener {

	final PersonalInfoManagerActivity activity;

	UpdateCarInfoDialogListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.carChildTypeNames = activity.getResources().getStringArray(R.array.items_bicycledialog);
		// The index which is applied to the freshly loaded array, so the dialog must list its
		// items in the same order as items_bicycledialog.
		activity.carChildTypeText.setText(activity.carChildTypeNames[which]);
		// Both values are set on userManage before it is sent by the update task.
		activity.userManage.setUmVehicle(activity.getCarTypeValue());
		activity.userManage.setUmCarType(activity.getChildTypeValue());
		new UpdateUserInfoAsyTask(activity).execute(activity.userManage);
	}

}
