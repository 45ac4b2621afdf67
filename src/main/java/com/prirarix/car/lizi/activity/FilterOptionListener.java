/*
 * Sets FilterActivity's currentFilter from the tapped option and redraws the icons. It does this
 * only when LoginChecker reports that no login is needed; otherwise the tap changes nothing.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.LoginChecker;

class FilterOptionListener implements View.OnClickListener {
	final FilterActivity outerActivity;
	FilterOptionListener(FilterActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		boolean needLogin = new LoginChecker().needLogin(outerActivity);
		if (!needLogin) {
			// filter_samecarmodels gives 1, filter_same_adress gives 2 and filter_friends gives 3.
			// Any other id leaves the filter unchanged.
			switch (v.getId()) {
			case R.id.filter_samecarmodels:
				outerActivity.currentFilter = 1;
				outerActivity.updateFilterIcons();
				break;
			case R.id.filter_friends:
				outerActivity.currentFilter = 3;
				outerActivity.updateFilterIcons();
				break;
			case R.id.filter_same_adress:
				outerActivity.currentFilter = 2;
				outerActivity.updateFilterIcons();
				break;
			default:
				break;
			}
		}
	}
}
