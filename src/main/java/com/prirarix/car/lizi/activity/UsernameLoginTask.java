/*
 * On username login success, parses the JSON into a UserLoginVo, stores it through activity.app
 * and shows the filter view. This matches SingleSignOnTask, except that the App is reached through
 * the activity's app field.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.prirarix.car.lizi.jsonoverhttp.asyc.UserLoginByUsernameAsyncTask;
import com.prirarix.clz.vo.UserLoginVo;

class UsernameLoginTask extends UserLoginByUsernameAsyncTask {

	final MainActivity activity;

	public UsernameLoginTask(MainActivity activity) {
		// True is handed to the parent constructor, unlike MainPhoneLoginTask, which passes false.
		super(activity, true);
		this.activity = activity;
	}
	@Override
	protected void dealwithSuccess(String jsonStr) {
		UserLoginVo user = JSON.parseObject(jsonStr, UserLoginVo.class);
		activity.app.setLoginUser(user);
		activity.filterView.setVisibility(View.VISIBLE);
		super.dealwithSuccess(jsonStr);
	}
}
