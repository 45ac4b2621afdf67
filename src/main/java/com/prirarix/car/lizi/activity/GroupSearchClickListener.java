/*
 * Opens HomeSearchActivity in group-search mode, passing SearchType.GROUP as "type". It does so
 * only when LoginChecker reports that no login is needed; otherwise the tap does nothing here.
 */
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
		boolean needLogin = new LoginChecker().needLogin(outerActivity);
		if (!needLogin) {
			Intent intent = new Intent(outerActivity, HomeSearchActivity.class);
			// 标识为搜索俱乐部
			intent.putExtra("type", SearchType.GROUP);
			outerActivity.startActivity(intent);
		}

	}
}
