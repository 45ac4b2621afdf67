/*
 * When the upload succeeds, sets RESULT_OK with an Intent aimed at MainActivity for the screen
 * that started PhonographActivity, then closes that activity. UploadAsyncTask's own success
 * handling runs after that.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;

import com.prirarix.car.lizi.jsonoverhttp.asyc.UploadAsyncTask;

class PhonographUploadTask extends UploadAsyncTask {
	final PhonographActivity activity;

	public PhonographUploadTask(PhonographActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		super.dealwithSuccess();
	}

}
