/*
 * Returns the image picker's selection. The adapter's selected positions go into the checkList
 * extra of a RESULT_OK intent, and ShowImageActivity closes so the screen that opened it receives
 * them.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ShowImageConfirmListener implements View.OnClickListener {
	final ShowImageActivity activity;

	ShowImageConfirmListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageScanPostActivity.class);
		intent.putExtra("checkList", activity.imageAdapter.getSelectedPositions());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
