/*
 * Opens BindingActivity for result with request code 3. This differs from the address (1), image
 * (2) and car subtype (0) codes used by the other personal-info listeners.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开绑定手机界面
 */
class OpenBindingListener implements View.OnClickListener {

	final PersonalInfoManagerActivity activity;
	
	
	
	OpenBindingListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(activity, BindingActivity.class), 3);
	}

}
