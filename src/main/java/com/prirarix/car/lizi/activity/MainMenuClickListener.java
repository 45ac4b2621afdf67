package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.R;

/**
 * 主界面主要按钮的点击处理
 */
class MainMenuClickListener extends NetworkGuardedClickListener {
	
	final MainActivity activity4;
	
	MainMenuClickListener(MainActivity activity) {
		super(activity);
		this.activity4 = activity;
	}

	/**
	 * This runs only after the parent's login check passes, and each branch closes the manager
	 * popup first.
	 */
	@Override
	public void onAllowedClick(View view) {
		activity4.dismissManagerPopup();
		switch (view.getId()) {
		case R.id.personal: //个人信息管理
			activity4.startActivity(new Intent(activity4, PersonalInfoManagerActivity.class));
			break;
		case R.id.friends: //好友管理
			activity4.startActivity(new Intent(activity4, FriendsManagerActivity.class));
			break;
		case R.id.car_friends: //车友管理
			activity4.startActivity(new Intent(activity4, CarManagerGroupActivity.class));
			break;
		case R.id.filter: //过滤
			Intent filterIntent = new Intent(activity4, FilterActivity.class);
			// The current filter index goes in as filterCur, and the result returns under request
			// code 3.
			filterIntent.putExtra("filterCur", activity4.filterIndex);
			activity4.startActivityForResult(filterIntent, 3);
			break;
		case R.id.sort: //排序
			Intent sortIntent = new Intent(activity4, SortActivity.class);
			// The sort result returns under request code 5.
			activity4.startActivityForResult(sortIntent, 5);
			break;
		}
	}
}
