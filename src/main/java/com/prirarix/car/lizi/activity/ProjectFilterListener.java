/*
 * Updates ProjectActivity.categoryIndex from the tapped filter, 0 for filter_null and 1 for
 * activity, and refreshes the icons. ProjectConfirmListener later passes this value to
 * App.setMode.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.R;

class ProjectFilterListener implements View.OnClickListener {
	final ProjectActivity activity;

	ProjectFilterListener(ProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_null:
			activity.categoryIndex = 0;
			activity.updateFilterIcons();
			break;
		case R.id.activity:
			activity.categoryIndex = 1;
			activity.updateFilterIcons();
			break;
		}
	}
}
