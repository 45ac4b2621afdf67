/*
 * Opens AdressSelectActivity for result with request code 1, with the type extra set to
 * SourceType.PERSONAL so the address screen gets its source.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开选择地址的事件处理
 */
class OpenAddressListener implements OnClickListener {
	final PersonalInfoManagerActivity activity;
	
	OpenAddressListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AdressSelectActivity.class);
		intent.putExtra("type", SourceType.PERSONAL);
		activity.startActivityForResult(intent, 1);
	}

}
