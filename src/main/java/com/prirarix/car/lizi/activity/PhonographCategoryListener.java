/*
 * Sets PhonographActivity.sortCurrent to the category label tied to the tapped view id and then
 * refreshes the filter icons. PhonographSendClickListener later sends sortCurrent with the upload.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.R;

class PhonographCategoryListener implements View.OnClickListener {
	final PhonographActivity activity;

	PhonographCategoryListener(PhonographActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ids other than the four category views leave sortCurrent and the icons unchanged.
		switch (v.getId()) {
		case R.id.huaxu:
			activity.sortCurrent = "花絮";
			activity.updateFilterIcons();
			break;
		case R.id.car:
			activity.sortCurrent = "香车";
			activity.updateFilterIcons();
			break;
		case R.id.life:
			activity.sortCurrent = "生活";
			activity.updateFilterIcons();
			break;
		case R.id.beauty:
			activity.sortCurrent = "美女";
			activity.updateFilterIcons();
			break;
		}

	}
}
