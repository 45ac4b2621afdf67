/*
 * Binds a new phone number to the logged-in account using a verification code. doInBackground
 * sends the App login user's current phone number and key, together with the new number and the
 * code, through the superclass. On StatusCode.SUCCESS, dealwithResponse shows a fixed confirmation
 * text rather than the server message, then calls dealwithSuccess. For other codes it shows the
 * server's message.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNumberAsyncTask extends AbstractAsyncSender {
	private Context context;

	private static final String url = "clz/userManage/bindPhoneNumber.action";

	public BindPhoneNumberAsyncTask(Context context) {
		super(context, ServerConfig.baseUrl + url, true, true);
		this.context = context;
	}

	@Override
	protected void dealwithResponse(String jsonString) {
		JSONObject response = (JSONObject) JSONObject.parse(jsonString);
		int resultCode = response.getIntValue("statusCode");
		String message = response.getString("message");
		if (resultCode == StatusCode.SUCCESS) {
			// The success toast uses a fixed local string, so the server's message is read but
			// shown only on failure.
			Toast.makeText(context, "绑定号码成功", Toast.LENGTH_SHORT).show();
			dealwithSuccess();
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Empty hook that runs after the success toast; callers override it to act on a completed
	 * binding.
	 */
	protected void dealwithSuccess() {

	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] is the new number and params[1] the verification code, both Strings. The
		// account is identified by the old number still held by the login user.
		String textNumber = (String) params[0];
		String code = (String) params[1];
		UserLoginVo userLoginVo = ((App) context.getApplicationContext()).getLoginUser();
		AppRequest request = new AppRequest();
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
		parameterMap.put("umKey", userLoginVo.getUmKey());
		parameterMap.put("newUmPhoneNumber", textNumber);
		parameterMap.put("vcCode", code);
		request.setParameterMap(parameterMap);
		String requestString = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(requestString);
	}

}
