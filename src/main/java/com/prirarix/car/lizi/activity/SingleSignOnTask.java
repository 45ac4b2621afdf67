/*
 * On single sign-on success, parses the returned JSON into a UserLoginVo with fastjson and stores
 * it as the App's login user. It then makes the filter view visible before the parent's success
 * handling runs.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.jsonoverhttp.asyc.SingleSignOnAsyncTask;
import com.prirarix.clz.vo.UserLoginVo;

class SingleSignOnTask extends SingleSignOnAsyncTask {

	final MainActivity activity;

	
	public SingleSignOnTask(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(String jsonStr) {
		UserLoginVo user = JSON.parseObject(jsonStr, UserLoginVo.class);
		App app = (App) activity.getApplication();
		app.setLoginUser(user);
		activity.filterView.setVisibility(View.VISIBLE);
		super.dealwithSuccess(jsonStr);
	}
}
