/*
 * Fetches the signed-in user's friend list. doInBackground builds a request from the stored login
 * user's phone number, key and user id (sent as fmUserId) and hands its JSON to the parent.
 * dealwithResponse toasts the reply's message on every outcome, and on success passes the array
 * under "list" to dealwithSuccess.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class FriendsListAsycTask extends AbstractAsyncSenderRepeat {

	
	private static final String url="clz/friendManage/getFriendListByUserId.action";
	private Context context;

	public FriendsListAsycTask(Context context) {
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
		JSONObject obj = (JSONObject) JSONObject.parse(result);
		int code = obj.getIntValue("statusCode");
		String message = obj.getString("message");
		if (code==StatusCode.SUCCESS) {
		
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			
			// Unlike the lookups that parse the message field, these entries come from a separate
			// list field. They are passed on as a raw JSONArray without conversion.
			JSONArray list = obj.getJSONArray("list");
			
			dealwithSuccess(list);
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty here; a subclass override receives the JSONArray.
	 */
	protected void dealwithSuccess(JSONArray list) {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		App application = (App) context.getApplicationContext();
		UserLoginVo vo = application.getLoginUser();
		AppRequest appRequest = new AppRequest();
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		// fmUserId is sent as the string form of the stored id, built by concatenating it with an
		// empty string.
		map.put("fmUserId", vo.getFmUserId()+"");
		
		appRequest.setParameterMap(map);
		
		String json = JSONObject.toJSONString(appRequest);
		System.out.println();
		return super.doInBackground(json);
	}
	
	
}
