package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.util.LoginChecker;

class GroupSearchClickListener implements View.OnClickListener {
	final CarManagerGroupActivity outerActivity;

	GroupSearchClickListener(CarManagerGroupActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// Search opens only when needLogin returns false; the "type" extra selects group search.
		boolean login = new LoginChecker().needLogin(outerActivity);
		if (!login) {
			Intent intent2 = new Intent(outerActivity, HomeSearchActivity.class);
			// 标识为搜索俱乐部
			intent2.putExtra("type", SearchType.GROUP);
			outerActivity.startActivity(intent2);
		}

	}
}
