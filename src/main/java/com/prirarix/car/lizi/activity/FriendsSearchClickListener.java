package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.util.LoginChecker;

class FriendsSearchClickListener implements android.view.View.OnClickListener {
	final FriendsManagerActivity activity;

	FriendsSearchClickListener(FriendsManagerActivity friendsmanageractivity) {
		super();
		activity = friendsmanageractivity;
	}

	@Override
	public void onClick(View v) {
		// Search opens only when LoginChecker reports that no login is needed, and it passes
		// SearchType.USER as "type".
		if (!(new LoginChecker()).needLogin(activity)) {
			Intent in = new Intent(activity,
					com.prirarix.car.lizi.activity.HomeSearchActivity.class);
			in.putExtra("type", SearchType.USER);
			activity.startActivity(in);
		}
	}


}
