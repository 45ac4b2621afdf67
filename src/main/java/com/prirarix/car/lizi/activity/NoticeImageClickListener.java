/*
 * Opens ImageScanPostActivity to pick notice images. Its result comes back to the editor with
 * request code 1.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

class NoticeImageClickListener implements View.OnClickListener {
	final CreateGroupNoticeActivity outerActivity;
	NoticeImageClickListener(CreateGroupNoticeActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent iCamera = new Intent(outerActivity, ImageScanPostActivity.class);
		outerActivity.startActivityForResult(iCamera, 1);
	}
}
