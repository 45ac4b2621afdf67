/*
 * Logout handler. If a user is logged in, it starts ExitAsycTask with an empty string. In every
 * case it then opens LoginActivity and finishes this activity without waiting for the exit task.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.jsonoverhttp.asyc.ExitAsycTask;

/**
 * 登出处理操作
 */
class LogoutClickListener implements OnClickListener {
	
	final PersonalInfoManagerActivity activity;

	LogoutClickListener(PersonalInfoManagerActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		App app = (App)activity.getApplicationContext();
		if (app.getLoginUser()!= null) {
			new ExitAsycTask(activity).execute("");
		}
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}

}
