/*
 * Resets an account password using a phone number, the new password and a verification code. The
 * three strings go into an AppRequest map, without logged-in credentials, and are sent as JSON.
 * dealwithResponse toasts the server message for any status and calls dealwithSuccess only when it
 * reports success.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends AbstractAsyncSender rather than AbstractAsyncSenderRepeat, as the login, registration
 * and phone-or-ID lookup tasks also do.
 */
public class ResetUserPasswordAsyncTask extends AbstractAsyncSender {
	private static final String url = "clz/userManage/resetUserPassword.action";
	private Context context ;

	public ResetUserPasswordAsyncTask(Context ctx) {
		super(ctx,ServerConfig.baseUrl + url, true);
		context=ctx;
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jobject=(JSONObject) JSONObject.parse(result);
		int statusCode=jobject.getIntValue("statusCode");
		String message=jobject.getString("message");
		if(statusCode ==StatusCode.SUCCESS){
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				dealwithSuccess();
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void dealwithSuccess() {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		  // params must be three Strings in order: phone number, new password, verification code.
		  String phoneNumber=(String) params[0];
		  String password=(String) params[1];
		  String vcCode=(String) params[2];
		    //重置密码
		  AppRequest ar = new AppRequest();
			Map<String, String> map = new HashMap<String, String>();
			map.put("umPhoneNumber", phoneNumber);
			map.put("umPassword", password);
			// The confirmation field repeats the same password, so the two always match.
			map.put("reUmPassword", password);
			map.put("vcCode", vcCode);
			
			ar.setParameterMap(map);
			String jstring = JSONObject.toJSONString(ar);
			System.out.println();
			return super.doInBackground(jstring);
		
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
