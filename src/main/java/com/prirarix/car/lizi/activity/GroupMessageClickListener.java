/*
 * Opens the message handling screen from the group list. It passes no extras and does not wait for
 * a result.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

class GroupMessageClickListener implements View.OnClickListener {
	final CarManagerGroupActivity outerActivity;

	GroupMessageClickListener(CarManagerGroupActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// 消息处理界面
		Intent intent = new Intent(outerActivity, MessageHandleActivity.class);
		outerActivity.startActivity(intent);
	}
}
