/*
 * Search button on the main screen. When a guarded click reaches onAllowedClick, it checks login
 * once more with a new LoginChecker and starts HomeSearchActivity.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.util.LoginChecker;

/**
 * 主界面搜索按钮的点击处理
 */
class MainSearchClickListener extends GuardedClickListener {
	
	final MainActivity activity;

	MainSearchClickListener(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onAllowedClick(View view) {
		// User search opens only when checkLogin returns false, after the parent has handled the
		// popup.
		LoginChecker lc = new LoginChecker();
		if (!lc.checkLogin(activity)) {
			Intent intent = new Intent(activity, HomeSearchActivity.class);
			// The "type" extra selects the search mode; FriendsSearchClickListener sends this same
			// value for user search.
			intent.putExtra("type", SearchType.USER);
			activity.startActivity(intent);
		}
	}
}
