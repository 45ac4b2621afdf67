/*
 * Click handler on the friends screen that starts HomeSearchActivity for a user search. A new
 * LoginChecker is made on every click, so the listener caches no login state between clicks.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.util.LoginChecker;

class FriendsSearchClickListener implements View.OnClickListener {
	final FriendsManagerActivity activity;

	FriendsSearchClickListener(FriendsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Search opens only when LoginChecker reports that no login is needed, and it passes
		// SearchType.USER as "type".
		if (!(new LoginChecker()).needLogin(activity)) {
			Intent intent = new Intent(activity, HomeSearchActivity.class);
			intent.putExtra("type", SearchType.USER);
			activity.startActivity(intent);
		}
	}


}
