/*
 * Resets FilterActivity's currentFilter to 0, a value no option button sets, and redraws the
 * icons.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class FilterResetListener implements View.OnClickListener {
	final FilterActivity outerActivity;
	FilterResetListener(FilterActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		outerActivity.currentFilter = 0;
		outerActivity.updateFilterIcons();
	}
}
