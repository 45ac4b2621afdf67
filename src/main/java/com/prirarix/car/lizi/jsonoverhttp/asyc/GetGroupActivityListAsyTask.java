/*
 * Fetches the activity members of one group notice. doInBackground sends the stored user's phone
 * number and key plus the notice id as JSON through the parent. dealwithResponse toasts the
 * reply's message whatever the status code, and on success passes the raw array under "list" to
 * dealwithSuccess.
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

public class GetGroupActivityListAsyTask extends AbstractAsyncSenderRepeat {
	
	private static final String url="clz/groupNoticeManage/getGroupNoticeAndActivityMember.action";
	private Context context;

	public GetGroupActivityListAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url,true);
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
			
			// The message is shown even on success, before the list is read, so the user sees the
			// server's text on both paths.
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			
			// Entries are not converted; the override gets the JSONArray exactly as parsed from
			// the reply.
			JSONArray list = obj.getJSONArray("list");
			
			dealwithSuccess(list);
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty here; an override receives the list array.
	 */
	protected void dealwithSuccess(JSONArray list) {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		// The credentials come from the stored login user, so the task has to run while a user is
		// signed in.
		App application = (App) context.getApplicationContext();
		UserLoginVo vo = application.getLoginUser();
		AppRequest appRequest = new AppRequest();
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		// Expects execute to be called with the notice id as a String, which is sent as gnId.
		map.put("gnId", (String) params[0]);
		
		appRequest.setParameterMap(map);
		
		String json = JSONObject.toJSONString(appRequest);
		System.out.println();
		return super.doInBackground(json);
	}
	
	
}
