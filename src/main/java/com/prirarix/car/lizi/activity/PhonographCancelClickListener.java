/*
 * Handles cancel on PhonographActivity. It records a stat and saves the current text into
 * draftText. If photos or text exist it asks for confirmation; with nothing entered it falls back
 * to BackClickListener's normal back action.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;

import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.util.ActivityStatHelper;
import com.prirarix.car.lizi.util.DialogUtil;

class PhonographCancelClickListener extends BackClickListener {
	final PhonographActivity activity;

	public PhonographCancelClickListener(PhonographActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ActivityStatHelper().record(activity);
		activity.draftText = activity.topicContent.getText().toString();
		if (activity.photoList.size() > 0 || !TextUtils.isEmpty(activity.draftText)) {
			DialogUtil.showConfirmDialog(activity, "确认取消发送");
		} else {
			super.onClick(v);
		}
	}
}
