/*
 * Sets SortActivity's category from the tapped button and refreshes the filter images. The choice
 * stays on the activity until SortConfirmListener saves it.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.R;

class SortCategoryListener implements View.OnClickListener {
	final SortActivity outerActivity;

	SortCategoryListener(SortActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all:
			// The all button sets an empty string, and any unlisted id leaves category unchanged.
			outerActivity.category = "";
			outerActivity.updateFilterImages();
			break;
		case R.id.huaxu:
			outerActivity.category = "花絮";
			outerActivity.updateFilterImages();
			break;
		case R.id.car:
			outerActivity.category = "香车";
			outerActivity.updateFilterImages();
			break;
		case R.id.life:
			outerActivity.category = "生活";
			outerActivity.updateFilterImages();
			break;
		case R.id.beauty:
			outerActivity.category = "美女";
			outerActivity.updateFilterImages();
			break;
		default:
			break;
		}

	}
}
