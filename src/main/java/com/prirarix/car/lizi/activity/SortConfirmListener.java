/*
 * Saves the chosen category on the activity's app object, then closes SortActivity with RESULT_OK.
 * The result Intent is empty, so callers must read the category from app.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SortConfirmListener implements View.OnClickListener {
	final SortActivity outerActivity;
	SortConfirmListener(SortActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		outerActivity.app.setCategory(outerActivity.category);
		Intent data = new Intent();
		outerActivity.setResult(Activity.RESULT_OK, data);
		outerActivity.finish();
	}
}
