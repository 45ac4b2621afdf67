package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.util.LoginChecker;

/**
 * 主界面搜索按钮的点击处理
 */
class SearchClickListener2 extends GuardedClickListener {
	
	final MainActivity activity6;

	SearchClickListener2(MainActivity activity) {
		super(activity);
		this.activity6 = activity;
	}

	@Override
	public void onAllowedClick(View view) {
		// User search opens only when checkLogin returns false, after the parent has handled the
		// popup.
		LoginChecker lc = new LoginChecker();
		if (!lc.checkLogin(activity6)) {
			Intent intent = new Intent(activity6, HomeSearchActivity.class);
			intent.putExtra("type", SearchType.USER);
			activity6.startActivity(intent);
		}
	}
}
