/*
 * Checks and starts a photo post from PhonographActivity. After recording a stat it requires a
 * non-empty photoList and checks the size of its first file. It then captures the text and runs
 * PhonographUploadTask with the list, the text and the sortCurrent category.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.widget.Toast;

import com.prirarix.car.lizi.util.ActivityStatHelper;

import java.io.File;

class PhonographSendClickListener implements View.OnClickListener {
	final PhonographActivity activity;

	PhonographSendClickListener(PhonographActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ActivityStatHelper().record(activity);
		if (activity.photoList.size() > 0) {
				// Only the first photo's size is checked. A length over 10,000,000 bytes shows a
				// toast and keeps the screen open with nothing sent.
				File imageFile = new File(activity.photoList.get(0));
				if (imageFile == null) {
					Toast.makeText(activity, "待发送图片异常", Toast.LENGTH_SHORT)
							.show();
					activity.finish();
				} else if (imageFile.length() > 10000000) {
					Toast.makeText(activity, "文件不要大于10MB", Toast.LENGTH_SHORT)
							.show();
				} else {
					// draftText is refreshed here so the upload sends the text shown at the moment
					// of the tap.
					activity.draftText = activity.topicContent.getText()
							.toString();
					new PhonographUploadTask(activity).execute(activity.photoList,
							activity.draftText, activity.sortCurrent);
				}
		} else {
			Toast.makeText(activity, "无图片", Toast.LENGTH_SHORT).show();
		}

	}
}
