/*
 * Logs in automatically after registration. RegisterSubmitTask starts this task with the entered
 * user name and password. On success it parses the response into a UserLoginVo, stores it as App's
 * login user and then calls RegisterActivity.saveUserInfo.
 */
package com.prirarix.car.lizi.activity;

import com.alibaba.fastjson.JSON;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.jsonoverhttp.asyc.UserLoginByUsernameAsyncTask;
import com.prirarix.clz.vo.UserLoginVo;

class RegisterAutoLoginTask extends UserLoginByUsernameAsyncTask {
	final RegisterActivity activity;

	public RegisterAutoLoginTask(RegisterActivity activity) {
		super(activity, true);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(String result) {
		UserLoginVo userLoginVo = JSON.parseObject(result, UserLoginVo.class);
		((App) activity.getApplication()).setLoginUser(userLoginVo);
		activity.saveUserInfo();
		super.dealwithSuccess(result);
	}
}
