/*
 * Opens ImageScanPostActivity for result with request code 2. This differs from the car subtype
 * (0), address (1) and binding (3) codes on the same screen.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 图片选择按钮的点击处理
 */
class OpenImageScanListener implements OnClickListener {
	final PersonalInfoManagerActivity activity;
	
	OpenImageScanListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ImageScanPostActivity.class);
		activity.startActivityForResult(intent, 2);
	}

}
