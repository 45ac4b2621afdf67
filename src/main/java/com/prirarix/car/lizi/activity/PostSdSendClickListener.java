/*
 * Starts a post from PostSdPictureActivity once images are chosen. It records a stat, requires a
 * non-empty selectedImages and checks the size of the first image. It then captures the text into
 * draftText and runs PostSdUploadTask with the image list, the text and the chosen category.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.widget.Toast;

import com.prirarix.car.lizi.util.ActivityStatHelper;

import java.io.File;

class PostSdSendClickListener implements View.OnClickListener {
	final PostSdPictureActivity activity;

	PostSdSendClickListener(PostSdPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ActivityStatHelper().record(activity);
		if (activity.selectedImages.size() > 0) {
				// Only the first selected image is measured. Above 10,000,000 bytes a toast is
				// shown and nothing is uploaded.
				File imageFile = new File(activity.selectedImages.get(0));
				if (imageFile == null) {
					Toast.makeText(activity, "待发送图片异常", Toast.LENGTH_SHORT)
							.show();
					activity.finish();
				} else if (imageFile.length() > 10000000) {
					Toast.makeText(activity, "文件不要大于10MB", Toast.LENGTH_SHORT)
							.show();
				} else {
					activity.draftText = activity.topicContent.getText()
							.toString();
					new PostSdUploadTask(activity).execute(activity.selectedImages,
							activity.draftText, activity.sortCurrent);
				}
		} else {
			// With no image selected, the tap only shows a toast.
			Toast.makeText(activity, "请选择图片", Toast.LENGTH_SHORT).show();
		}
	}
}
