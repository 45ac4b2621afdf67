/*
 * Confirm-button handler for phone binding: it checks both fields, then starts BindPhoneTask with
 * the phone number and verification code text.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 绑定手机确定按钮的点击监听，
 * 在此提交手机号与验证码完成绑定
 */
class BindingClickListener implements OnClickListener {

	final BindingActivity activity;
	
	
	
	BindingClickListener(BindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//验证控件内容非空
		if (activity.checkEmpty(activity.phoneEdit, "手机号不为空") || 
				activity.checkEmpty(activity.codeEdit, "验证码不为空")) {
			// When checkEmpty returns true for a field, nothing is submitted. Because of the ||,
			// the code field is not checked when the phone field is already empty.
			return;
		}
		new BindPhoneTask(activity).execute(activity.readText(activity.phoneEdit), activity.readText(activity.codeEdit));
	}

}
