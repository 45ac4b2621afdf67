/*
 * Handles cancel on PostSdPictureActivity. After recording a stat it shows a confirm dialog when
 * images are selected or the topic text is not empty; otherwise it performs BackClickListener's
 * default back action. Unlike the Phonograph version, it does not store draftText.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;

import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.util.ActivityStatHelper;
import com.prirarix.car.lizi.util.DialogUtil;

class PostSdCancelClickListener extends BackClickListener {
	final PostSdPictureActivity activity;

	public PostSdCancelClickListener(PostSdPictureActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ActivityStatHelper().record(activity);
		if (activity.selectedImages.size() > 0 || !TextUtils.isEmpty(activity.topicContent.getText().toString())) {
			DialogUtil.showConfirmDialog(activity, "确认取消发送");
		} else {
			super.onClick(v);
		}
	}
}
