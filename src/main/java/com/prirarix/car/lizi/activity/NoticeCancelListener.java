/*
 * Handles back on the notice editor. It first records the event through ActivityStatHelper. If
 * pictures or text are present it asks for confirmation; otherwise it falls back to the normal
 * back behaviour.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;

import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.util.ActivityStatHelper;
import com.prirarix.car.lizi.util.DialogUtil;

class NoticeCancelListener extends BackClickListener {
	final CreateGroupNoticeActivity outerActivity;
	public NoticeCancelListener(CreateGroupNoticeActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		new ActivityStatHelper().record(outerActivity);
		// Text counts as present whenever it is non-empty, so spaces alone still bring up the
		// dialog.
		if (outerActivity.pictureList.size()>0|| !TextUtils.isEmpty(outerActivity.contentEdit.getText().toString())) {
			DialogUtil.showConfirmDialog(outerActivity, "确认取消发送");
		} else {
			super.onClick(v);
		}
	}
}
