/*
 * For a logged-in user, a tap on a result row reads its position from the view tag. It then asks
 * the activity to show its request dialog for that row.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.util.LoginChecker;

class HomeSearchItemClickListener implements OnClickListener {

	final HomeSearchActivity activity;

	HomeSearchItemClickListener(HomeSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		LoginChecker loginChecker = new LoginChecker();
		if (!loginChecker.needLogin(activity)) {
			int position = (Integer) view.getTag();
			activity.showRequestDialog(position);
		}
	}

}
