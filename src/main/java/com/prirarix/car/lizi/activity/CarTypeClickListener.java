/*
 * Opens the subtype chooser that matches the current car-type text. carTypeNames[0] opens
 * CarChildActivity for result with request code 0, and carTypeNames[1] shows the bicycle dialog.
 * Any other text, including empty, only shows a toast.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 车子类型的点击监听，
 * 根据已选的车类型打开对应的选择。
 */
class CarTypeClickListener implements View.OnClickListener {

	final PersonalInfoManagerActivity activity;

	CarTypeClickListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.textOf(activity.carTypeText).equals(activity.carTypeNames[0])) {
			activity.startActivityForResult(new Intent(activity, CarChildActivity.class),0);
		}else if(activity.textOf(activity.carTypeText).equals(activity.carTypeNames[1])) {
			activity.showBicycleTypeDialog();
		}else {
			Toast.makeText(activity, "请先选择汽车类型", Toast.LENGTH_SHORT).show();
		}
	}

}
