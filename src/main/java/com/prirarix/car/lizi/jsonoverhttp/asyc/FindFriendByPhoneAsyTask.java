/*
 * Looks up one user by phone number. doInBackground takes the phone number as its first execute
 * argument, adds the caller's phone number, key and user id, and sends the request as JSON through
 * the parent. dealwithResponse reads statusCode and message from the reply. On success it parses
 * message as a UserFriendListVo; on any other code it shows message as a toast.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserFriendListVo;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class FindFriendByPhoneAsyTask extends AbstractAsyncSenderRepeat {

	
	private static final String url="clz/friendManage/findFriendByPhone.action";
	private Context context;

	public FindFriendByPhoneAsyTask(Context context) {
		super(context, ServerConfig.baseUrl +url,true);
		this.context = context;
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}



	@Override
	protected void dealwithResponse(String result) {
		// On success the message field carries the result itself as a JSON string. On any other
		// code it is the text that gets toasted.
		JSONObject obj = (JSONObject) JSONObject.parse(result);
		int code = obj.getIntValue("statusCode");
		String message = obj.getString("message");
		if (code==StatusCode.SUCCESS) {
			try {
				UserFriendListVo friendListVo = JSON.parseObject(message, UserFriendListVo.class);
				System.out.println();
				dealwithSuccess(friendListVo);
			} catch (Exception e) {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
			
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Does nothing here; a subclass that overrides it receives the parsed result.
	 */
	protected void dealwithSuccess(UserFriendListVo friendListVo) {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		String friendPhoneNumber = (String) params[0];
		App application = (App) context.getApplicationContext();
		UserLoginVo vo = application.getLoginUser();
		AppRequest appRequest = new AppRequest();
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		map.put("userId", vo.getFmUserId()+"");
		map.put("friendPhoneNumber", friendPhoneNumber);
		
		appRequest.setParameterMap(map);
		
		String json = JSONObject.toJSONString(appRequest);
		System.out.println();
		return super.doInBackground(json);
	}
	
	
}
