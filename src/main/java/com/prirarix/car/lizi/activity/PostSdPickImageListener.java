/*
 * Opens ImageScanPostActivity with request code 1 to pick images, so the result comes back to
 * PostSdPictureActivity's onActivityResult.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

class PostSdPickImageListener implements View.OnClickListener {
	final PostSdPictureActivity activity;

	PostSdPickImageListener(PostSdPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ImageScanPostActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
