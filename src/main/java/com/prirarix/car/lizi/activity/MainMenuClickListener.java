/*
 * Routes main-menu clicks, passed in through onAllowedClick, to their screens. Personal info,
 * friends and car-friend groups are started plainly, while filter and sort are started for result
 * with request codes 3 and 5.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.R;

/**
 * 主界面主要按钮的点击处理
 */
class MainMenuClickListener extends LoginGuardedClickListener {
	
	final MainActivity activity;
	
	MainMenuClickListener(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onAllowedClick(View view) {
		activity.dismissManagerPopup();
		switch (view.getId()) {
		case R.id.personal: //个人信息管理
			activity.startActivity(new Intent(activity, PersonalInfoManagerActivity.class));
			break;
		case R.id.friends: //好友管理
			activity.startActivity(new Intent(activity, FriendsManagerActivity.class));
			break;
		case R.id.car_friends: //车友管理
			activity.startActivity(new Intent(activity, CarManagerGroupActivity.class));
			break;
		case R.id.filter: //过滤
			Intent filterIntent = new Intent(activity, FilterActivity.class);
			// The current filter index is handed over so the filter screen receives the active
			// choice under the key filterCur.
			filterIntent.putExtra("filterCur", activity.filterIndex);
			activity.startActivityForResult(filterIntent, 3);
			break;
		case R.id.sort: //排序
			Intent sortIntent = new Intent(activity, SortActivity.class);
			// The codes 3 and 5 differ from topic's 4 and from the photo codes 0 and 2 in
			// PhotoPickClickListener, all of which are started from MainActivity.
			activity.startActivityForResult(sortIntent, 5);
			break;
		}
	}
}
