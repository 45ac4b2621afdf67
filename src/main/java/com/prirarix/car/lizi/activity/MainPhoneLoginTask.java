/*
 * Login task started from MainActivity. On success it parses the JSON reply into a UserLoginVo,
 * makes that the app's login user and shows the filter view, then passes the same unparsed string
 * on to LoginAsncTask.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.prirarix.car.lizi.jsonoverhttp.asyc.LoginAsncTask;
import com.prirarix.clz.vo.UserLoginVo;

/**
 * The username and password are kept, and false is handed to the parent constructor.
 */
class MainPhoneLoginTask extends LoginAsncTask {

	final MainActivity activity;
	private String username;
	private String password;

	public MainPhoneLoginTask(MainActivity activity, String username, String password) {
		super(activity, false);
		this.activity = activity;
		this.username = username;
		this.password = password;
	}
	@Override
	protected void dealwithSuccess(String jsonStr) {
		// The parsed user is stored on the app and the filter view revealed before the parent's
		// success handling runs.
		UserLoginVo user = JSON.parseObject(jsonStr, UserLoginVo.class);
		activity.app.setLoginUser(user);
		activity.filterView.setVisibility(View.VISIBLE);
		System.out.println();
		super.dealwithSuccess(jsonStr);
	}
	
}
