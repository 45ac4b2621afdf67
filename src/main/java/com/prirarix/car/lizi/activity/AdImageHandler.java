/*
 * Shows MainActivity's ad dialog whenever any message arrives; it skips when the dialog is null or
 * already showing, and it ignores the message content.
 */
package com.prirarix.car.lizi.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 获取主界面广告图片后的处理，显示广告对话框
 */
class AdImageHandler extends Handler {

	final MainActivity activity;

	AdImageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		System.out.println("GetAdImageHandler msg");
		if (activity.advDialog!=null && !activity.advDialog.isShowing()) {
			activity.advDialog.show();
		}
	}
}
