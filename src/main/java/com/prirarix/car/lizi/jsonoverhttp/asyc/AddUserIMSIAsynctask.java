/*
 * Reports this device's phone number and an identifier to the server without showing any message.
 * doInBackground reads both values from the context through DeviceIdUtil, or ImeiUtil as a
 * fallback, packs them into an AppRequest and passes the JSON text to the superclass.
 * dealwithResponse calls the dealwithSuccess hook only when statusCode equals StatusCode.SUCCESS,
 * and ignores every other result.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.DeviceIdUtil;
import com.prirarix.car.lizi.util.ImeiUtil;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderBackGround;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加用户IMSI
 * 
 */
public class AddUserIMSIAsynctask extends AbstractAsyncSenderBackGround {
	private Context context;
	
	private static final String url ="clz/installUserManage/addUserIMSI.action";
	public AddUserIMSIAsynctask(Context context) {
		super(context, ServerConfig.baseUrl + url);
		this.context=context;
	}
	 @Override
		protected void dealwithResponse(String jsonString) {
		 JSONObject response=(JSONObject)JSONObject.parse(jsonString);
		int resultCode = response.getIntValue("statusCode");
		if (resultCode==StatusCode.SUCCESS) {
			dealwithSuccess();
			
		}
	}
		
		/**
		 * Empty hook for callers to override. It takes no arguments, so an override cannot read
		 * the reply body.
		 */
		protected void dealwithSuccess(){
			
		}
	
	@Override
	protected String doInBackground(Object... params) {
		AppRequest request = new AppRequest();
		 Map<String, String> parameterMap = new HashMap<String, String>();  
		 // The value sent as iuImsi comes from DeviceIdUtil.getDeviceId. When that is null or
		 // empty, TextUtils.isEmpty switches to ImeiUtil.getImei, and that result is sent without
		 // a further check.
		 String imsi =DeviceIdUtil.getDeviceId(context);
			if (TextUtils.isEmpty(imsi)) {
				imsi=ImeiUtil.getImei(context);
			}
		// The phone number is read from DeviceIdUtil at send time and put into the map as
		// returned.
		parameterMap.put("iuPhoneNumber", DeviceIdUtil.getPhoneNumber(context));
		parameterMap.put("iuImsi", imsi);
		request.setParameterMap(parameterMap);
		 
		 
		String requestString = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(requestString);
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
