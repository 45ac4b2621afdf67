/*
 * Sends the user's edited profile (name, province, city, vehicle and car type) to the server's
 * user-info update endpoint, authenticated by the logged-in user's phone number and key.
 * doInBackground takes a UserManage from params[0], adds the login user's id to an AppRequest
 * parameter map, serializes it with fastjson and hands the string to the AbstractAsyncSenderRepeat
 * superclass for sending. When statusCode matches StatusCode.SUCCESS, dealwithResponse calls the
 * empty dealwithSuccess hook and toasts a fixed success text; otherwise it toasts the server
 * message.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoAsyTask extends AbstractAsyncSenderRepeat {
	private static final String url = "clz/userManage/updateUserInfo.action";
	private Context context;
	public UpdateUserInfoAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		this.context=context;
	}

	@Override
	protected void dealwithResponse(String response) {
		JSONObject obj = (JSONObject) JSONObject.parse(response); 
		int statuscode =obj.getIntValue("statusCode");
		String message =obj.getString("message");
		if(statuscode==StatusCode.SUCCESS){
			dealwithSuccess();
			// The fixed success toast appears only after dealwithSuccess returns, so an override
			// that throws prevents it.
			Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	protected void dealwithSuccess(){

	}
	@Override
	protected String doInBackground(Object... params) {
		UserManage userManage = (UserManage) params[0];
		App myApp = (App)context.getApplicationContext();  
		UserLoginVo vo=myApp.getLoginUser();
	
		AppRequest request = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		// Appending "" turns these values into text, so a null getter result is sent as the
		// four-character string "null".
		map.put("umUserId", vo.getFmUserId()+"");
		map.put("umUsername", userManage.getUmUsername());
		map.put("umProvince", userManage.getUmProvince());
		map.put("umCity", userManage.getUmCity());
		map.put("vehicle", userManage.getUmVehicle()+"");
		map.put("carType", userManage.getUmCarType()+"");
		
		request.setParameterMap(map);
		String jsontoString = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(jsontoString);
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
