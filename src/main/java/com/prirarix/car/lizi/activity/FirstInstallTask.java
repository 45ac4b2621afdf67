/*
 * After the IMSI upload succeeds, stores first_install=false in the private user_info preferences
 * before the parent's success handling. Because commit writes synchronously, the flag is saved
 * before super runs.
 */
package com.prirarix.car.lizi.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirarix.car.lizi.jsonoverhttp.asyc.AddUserIMSIAsynctask;

/**
 * 首次安装时上传IMSI，成功后清除首次安装标记
 */
class FirstInstallTask extends AddUserIMSIAsynctask {

	final MainActivity activity;

	public FirstInstallTask(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess() {
		SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		sp.edit().putBoolean("first_install", false).commit();
		super.dealwithSuccess();
	}
}
