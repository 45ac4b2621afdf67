/*
 * Confirms the filter choice and closes the screen. It returns FilterActivity's currentFilter as
 * "filterCur" with RESULT_OK: 0 after a reset, or 1 to 3 from the option buttons.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FilterConfirmListener implements View.OnClickListener {
	final FilterActivity outerActivity;
	FilterConfirmListener(FilterActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("filterCur", outerActivity.currentFilter);
		outerActivity.setResult(Activity.RESULT_OK, data);
		outerActivity.finish();
	}
}
