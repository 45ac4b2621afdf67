/*
 * Loads the logged-in user's topic list by starting PersonalTopicListTask with 0 and the user id
 * as a string. When no user is logged in, the click does nothing.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.application.App;
import com.prirarix.clz.vo.UserLoginVo;

/**
 * 点击后加载当前登录用户的话题列表
 */
class UserActionClickListener implements OnClickListener {

	final PersonalInfoManagerActivity activity;

	UserActionClickListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		UserLoginVo user = ((App)activity.getApplicationContext()).getLoginUser();
		if (user != null) {
			new PersonalTopicListTask(activity).execute(0, user.getFmUserId()+"");
		}
	}
}
