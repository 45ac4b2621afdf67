/*
 * Submits a new account's details and shows the server's message whatever the outcome.
 * doInBackground takes a UserManage, a verification code and an IMEI string, copies the profile
 * fields into an AppRequest map and sends it as JSON. dealwithResponse toasts the reply message
 * first, then calls dealwithSuccess only for a success status.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.model.UserManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 * 
 */
public class RegisterAsyncTask extends AbstractAsyncSender {
	private static final String url = "clz/userManage/userRegister.action";
	private Context context;

	public RegisterAsyncTask(Context ctx) {
		super(ctx, ServerConfig.baseUrl + url, true);
		context = ctx;
	}

	@Override
	protected void dealwithResponse(String result) {
			JSONObject jobject = (JSONObject) JSONObject.parse(result);
			System.out.println("json");
			int statusCode=jobject.getIntValue("statusCode");
			String msg = jobject.getString("message");
			// The toast comes before the status check, so both success and failure show the server
			// message.
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			if(statusCode==StatusCode.SUCCESS){
				dealwithSuccess();
			}
	}

	protected void dealwithSuccess() {

	}

	@Override
	protected String doInBackground(Object... params) {
		// params must be, in order, a UserManage, a String code and a String IMEI.
		UserManage um = (UserManage) params[0];
		String vcCode = (String) params[1];
		String imei=(String) params[2];
		AppRequest ar = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();

		map.put("umUsername", um.getUmUsername());
		map.put("umPassword", um.getUmPassword());
		// The confirmation is filled from the same password, so it always equals umPassword.
		map.put("reUmPassword", um.getUmPassword());
		
		// The phone number and code go together or not at all: with vcCode empty, neither key is
		// sent even if the user has a phone number.
		if (!TextUtils.isEmpty(vcCode)&&!TextUtils.isEmpty(um.getUmPhoneNumber())) {
			map.put("umPhoneNumber", um.getUmPhoneNumber());
			map.put("vcCode", vcCode);
		}

		map.put("umProvince", um.getUmProvince());
		map.put("umCity", um.getUmCity());
		// Concatenating with "" turns these values into text for the String-only map.
		map.put("umVehicle", um.getUmVehicle() + "");
		map.put("umCarType", um.getUmCarType() + "");
		map.put("umMacAdress", "203.0.113.4");
		map.put("umImei", imei);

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
